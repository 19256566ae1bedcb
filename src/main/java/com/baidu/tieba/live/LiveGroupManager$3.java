package com.baidu.tieba.live;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;

class LiveGroupManager$3 extends CustomMessageListener {
    final /* synthetic */ LiveGroupManager this$0;

    LiveGroupManager$3(LiveGroupManager liveGroupManager, int cmd) {
        super(cmd);
        this.this$0 = liveGroupManager;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Anything running is stopped only when an error-free network change reports mState 0; any
        // other state, or an errored message, changes nothing.
        if ((customResponsedMessage instanceof NetWorkChangeMessage) && !((NetWorkChangeMessage) customResponsedMessage).hasError() && ((NetWorkChangeMessage) customResponsedMessage).mState == 0) {
            this.this$0.stopAnyRunning();
        }
    }
}
