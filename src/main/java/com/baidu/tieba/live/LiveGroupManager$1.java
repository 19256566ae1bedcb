package com.baidu.tieba.live;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.live.LiveStatusRequestMessage;

class LiveGroupManager$1 extends CustomMessageListener {
    final /* synthetic */ LiveGroupManager this$0;

    LiveGroupManager$1(LiveGroupManager liveGroupManager, int cmd) {
        super(cmd);
        this.this$0 = liveGroupManager;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Only an error-free LiveStatusRequestMessage counts, and the work is handed to mHandler
        // as message 10 rather than done inside this listener.
        if ((customResponsedMessage instanceof LiveStatusRequestMessage) && !((LiveStatusRequestMessage) customResponsedMessage).hasError()) {
            this.this$0.mHandler.sendEmptyMessage(10);
        }
    }
}
