/*
 * When the class loads, it links the bundling config to AccountBundlingActivity, so starting that
 * config opens the activity. It also registers the HTTP task for the add-user-attribute command.
 */
package com.baidu.tieba.thirdparty;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AccountBundlingActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.thirdparty.message.AddUserAttrResponsedMessage;

/**
 * Maps AccountBundlingActivityConfig to the user-name screen and registers its add-user-attribute
 * HTTP task.
 */
public class AccountBundingActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(AccountBundlingActivityConfig.class, AccountBundlingActivity.class);
        // A static block runs once per class load, so this task is registered once, with no
        // findTask check.
        TbHttpMessageTask task = new TbHttpMessageTask(AccountBundlingActivity.CMD_ADD_USER_ATTR, TbConfig.SERVER_ADDRESS + "c/c/user/addUserAttr");
        // Replies on this command are decoded as AddUserAttrResponsedMessage.
        task.setResponsedClass(AddUserAttrResponsedMessage.class);
        MessageManager.getInstance().registerTask(task);
    }
}
