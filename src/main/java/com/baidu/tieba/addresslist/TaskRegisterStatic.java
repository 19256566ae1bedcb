package com.baidu.tieba.addresslist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AddressListActivityConfig;
import com.baidu.tbadk.core.atomData.NewFriendsActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.QuickSearchActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.addresslist.im.newFriend.FriendActionTask;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsActivity;

/**
 * Registers the address-list screens (the address list, the contact search, the new friends),
 * the command that opens an official account's chat (2002006) and the request that fetches the
 * friend requests.
 */
public class TaskRegisterStatic {
    static {
        // Runs once, when the class is initialized; each config class is mapped to the activity it
        // opens.
        TbadkCoreApplication.getInst().RegisterIntent(AddressListActivityConfig.class, AddressListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(QuickSearchActivityConfig.class, QuickSearchActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(NewFriendsActivityConfig.class, NewFriendsActivity.class);
        // The request URL is the server address with FriendActionTask.URL appended; replies are
        // decoded as FriendActionTask.ResponseMessage.
        TbHttpMessageTask task = new TbHttpMessageTask(FriendActionTask.CMD, TbConfig.SERVER_ADDRESS + FriendActionTask.URL);
        task.setResponsedClass(FriendActionTask.ResponseMessage.class);
        MessageManager.getInstance().registerTask(task);
        // The chat of an official account: the screen registered for OfficialBarChatActivityConfig.
        CustomMessageTask chat = new CustomMessageTask(2002006, (CustomMessageTask.CustomRunnable<IntentConfig>) message -> {
            // A message without data opens nothing; the data is the config that starts the chat
            // screen.
            if (message.getData() != null) {
                message.getData().startActivity(TbadkCoreApplication.getInst().getIntentClass(OfficialBarChatActivityConfig.class));
            }
            // The task hands back no response message.
            return null;
        });
        chat.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(chat);
    }
}
