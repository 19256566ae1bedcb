package com.baidu.tieba.im;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.localtask.DbGroupLocalTask;
import com.baidu.tieba.im.localtask.ExistingGroupLocalTask;
import com.baidu.tieba.im.localtask.GroupSettingListLocalTask;
import com.baidu.tieba.im.localtask.GroupSettingLocalTask;
import com.baidu.tieba.im.localtask.GroupsByUidLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryAddLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryClearLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryLoadLocalTask;
import com.baidu.tieba.im.message.RequestPullMessage;
import com.baidu.tieba.im.message.ResponsePullMessage;
import com.baidu.tieba.im.message.ResponseSendChatMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;

/**
 * Registers the IM's local tasks on the user's groups: their settings (2001144, 2001150), the
 * groups in the IM database (2001147, 2001151), the kept list of them (2001106) and the group
 * search history (add 2001207, clear 2001206, load 2001153); and the IM's messages: chat lines
 * sent (202001) and the messages the IM server has for the user (202006), asked for when the app
 * starts signed in and when an account signs in, and then pushed.
 */
public class TiebaIMActivityStatic {
    static {
        // Runs once, when the class loads: the tasks and the listener are set up first, then the
        // first pull is sent.
        MessageTypeRegistry.registerLocalTask(2001144, GroupSettingLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001150, GroupSettingListLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001147, DbGroupLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001151, ExistingGroupLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001106, GroupsByUidLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001207, SearchHistoryAddLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001206, SearchHistoryClearLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001153, SearchHistoryLoadLocalTask.class);
        // Replies to sent chat lines are registered under the chat message's command.
        MessageTypeRegistry.registerResponseMessage(GroupChatMessage.CMD, ResponseSendChatMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(ResponsePullMessage.CMD, ResponsePullMessage.class, false);
        // 2005018: the signed-in account changed.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2005018) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                // When the change leaves no one signed in, pull sends nothing.
                pull();
            }
        });
        // Covers an app that starts already signed in.
        pull();
    }

    private static void pull() {
        if (TbadkCoreApplication.isLogin()) {
            MessageManager.getInstance().sendMessage(new RequestPullMessage());
        }
    }
}
