/*
 * Registers, when the class loads, a custom message task of SYNCHRONIZED type that runs
 * UserMuteListTaskRunnable for command 2016302.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;

public class UserMuteListActivityStatic {
    static {
        CustomMessageTask userMuteTask = new CustomMessageTask(2016302, new UserMuteListTaskRunnable());
        userMuteTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(userMuteTask);
    }
}
