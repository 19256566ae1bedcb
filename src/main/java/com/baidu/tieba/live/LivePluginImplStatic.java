/*
 * All registrations run in one static initializer, so they happen once, when the class is first
 * initialized, and in the listed order. They are: an account listener, the chat room activity for
 * its config, three IM response classes keyed by command id, and a load of the notices activity
 * class by name.
 */
package com.baidu.tieba.live;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.live.message.ResponseDismissGroupMessage;
import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.im.message.ResponseDelSystemMessage;
import com.baidu.tieba.im.message.ResponseRemoveMembersMessage;
import com.baidu.tieba.live.room.LiveRoomChatActivity;

/**
 * The live area's registrations, made when the app loads this class: the chat room screen for
 * LiveRoomChatActivityConfig, the IM replies the live screens wait for (leaving a group 103112,
 * dismissing one 103104, deleting notices 202004), the account listener, and the notices screen,
 * loaded so that it registers itself for LiveNotifyActivityConfig.
 */
public class LivePluginImplStatic {
    static {
        // The listener only forwards to LiveGroupManager.getInstance(), so the first account
        // change creates the manager, with all its registrations, if it does not exist yet.
        MessageManager.getInstance().registerListener(new AccountChangedListener(2005018));
        TbadkCoreApplication.getInst().RegisterIntent(LiveRoomChatActivityConfig.class, LiveRoomChatActivity.class);
        // Each registration maps a command id to the response class the IM layer builds for it;
        // all three pass the same false flag.
        MessageTypeRegistry.registerResponseMessage(103112, ResponseRemoveMembersMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103104, ResponseDismissGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(202004, ResponseDelSystemMessage.class, false);
        try {
            // Loading the class by name runs its static initializer. If the class is absent, the
            // exception is swallowed and the other registrations still stand.
            Class.forName("com.baidu.tieba.live.livenotify.LiveNotifyActivity");
        } catch (ClassNotFoundException ex) {
            // not in this build
        }
    }

    /** Hears the signed-in account change (2005018): the live stream manager is told. */
    static class AccountChangedListener extends CustomMessageListener {
        AccountChangedListener(int cmd) {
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
}
