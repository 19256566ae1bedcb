/*
 * When the class is initialized, it registers NewUserGuideTask with MessageManager under id
 * 2012116 as a SYNCHRONIZED task, so messages with that id are handled by it.
 */
package com.baidu.tieba.launcherGuide.guide;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;

public class NewUserGuideActivityStatic {
    static{
        NewUserGuideTask newUserGuideTask = new NewUserGuideTask();
        CustomMessageTask customMessageTask = new CustomMessageTask(2012116, newUserGuideTask);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
    }
}
