package com.baidu.tieba.live.livenotify;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

class LiveNotifyCardView$1 extends CustomMessageListener {
    final /* synthetic */ LiveNotifyCardView this$0;

    LiveNotifyCardView$1(LiveNotifyCardView liveNotifyCardView, int cmd) {
        super(cmd);
        this.this$0 = liveNotifyCardView;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Any non-null message rechecks the 'will start' state, but only for cards whose
        // mStartTime is above zero.
        if (customResponsedMessage != null && this.this$0.mStartTime > 0) {
            this.this$0.dealStatusWillStart();
        }
    }
}
