/*
 * Registers, as the class loads, a synchronized task for message 2003006 that runs the launcher to
 * open the level and title screen.
 */
package com.baidu.tieba.forumMember.tbtitle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;

/**
 * Opens the level and title screen for CustomMessage(2003006, TbTitleActivityConfig).
 */
public class TbTitleActivityStatic {
    static {
        CustomMessageTask task = new CustomMessageTask(2003006, new TbTitleActivityLauncher());
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }
}
