package com.baidu.tieba.live;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.message.ExitAppMessage;

class LiveGroupManager$5 extends CustomMessageListener {
    final /* synthetic */ LiveGroupManager this$0;

    LiveGroupManager$5(LiveGroupManager liveGroupManager, int cmd) {
        super(cmd);
        this.this$0 = liveGroupManager;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Both the command id and the message type must match; only an error-free exit message
        // stops anything running.
        if (customResponsedMessage.getCmd() == 2001171 && (customResponsedMessage instanceof ExitAppMessage) && !((ExitAppMessage) customResponsedMessage).hasError()) {
            this.this$0.stopAnyRunning();
        }
    }
}
