/*
 * A static initializer runs once, when the class is loaded. It maps XiaoyingPlayerConfig to the
 * player activity and registers two custom message tasks, ids 2001356 and 2001357, each with its
 * own handler.
 */
package com.baidu.tieba.xiaoying.player;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.XiaoyingPlayerConfig;

public class XiaoyingPlayerActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(XiaoyingPlayerConfig.class, XiaoyingPlayerActivity.class);
        PlayTaskHandler playTaskHandler = new PlayTaskHandler();
        CustomMessageTask task = new CustomMessageTask(2001356, playTaskHandler);
        // The task type is set to SYNCHRONIZED before the task is registered.
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
        SyncPlayTaskHandler syncTaskHandler = new SyncPlayTaskHandler();
        CustomMessageTask syncTask = new CustomMessageTask(2001357, syncTaskHandler);
        syncTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(syncTask);
    }
}
