package com.baidu.tieba.live;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

class LivePluginImplStatic$1 extends CustomMessageListener {
    LivePluginImplStatic$1(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Null messages and other commands are ignored; command 2005018 tells the live group
        // manager the account changed.
        if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2005018) {
            LiveGroupManager.getInstance().onAccountChanged();
        }
    }
}
