package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.SearchFriendActivityConfig;
import com.baidu.tieba.addresslist.im.searchfriend.task.FriendListTask;

/**
 * Runs once when the class is loaded: it maps SearchFriendActivityConfig to SearchFriendActivity
 * and registers FriendListTask for command 2001265, which the activity's contact check relies on.
 */
public class SearchFriendActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(SearchFriendActivityConfig.class, SearchFriendActivity.class);
        CustomMessageTask customMessageTask = new CustomMessageTask(2001265, new FriendListTask());
        MessageManager.getInstance().registerTask(customMessageTask);
    }
}
