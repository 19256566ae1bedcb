package com.baidu.tieba.addresslist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AddressListActivityConfig;
import com.baidu.tbadk.core.atomData.NewFriendsActivityConfig;
import com.baidu.tbadk.core.atomData.QuickSearchActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.addresslist.im.newFriend.FriendActionTask;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsActivity;

/**
 * Registers the address-list screens (the address list, the contact search, the new friends)
 * and the request that fetches the friend requests.
 */
public class TaskRegisterStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(AddressListActivityConfig.class, AddressListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(QuickSearchActivityConfig.class, QuickSearchActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(NewFriendsActivityConfig.class, NewFriendsActivity.class);
        TbHttpMessageTask task = new TbHttpMessageTask(FriendActionTask.CMD, TbConfig.SERVER_ADDRESS + FriendActionTask.URL);
        task.setResponsedClass(FriendActionTask.ResponseMessage.class);
        MessageManager.getInstance().registerTask(task);
    }
}
