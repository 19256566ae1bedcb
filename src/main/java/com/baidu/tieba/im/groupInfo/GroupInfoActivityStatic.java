/*
 * A static initializer runs once on class load. It registers GroupInfoActivityTask as a
 * synchronized task for custom message 2008011 and adds a GroupInfoUrlHandler to UrlManager's
 * listeners.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.util.UrlManager;

public class GroupInfoActivityStatic
{
	static {
		registerMessageTask();
		registerSkinListener();
	}

	private static void registerMessageTask()
    {
        GroupInfoActivityTask groupInfoActivityTask = new GroupInfoActivityTask();
        CustomMessageTask task = new CustomMessageTask(2008011, groupInfoActivityTask);
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }
	
	private static void registerSkinListener()
	{
		GroupInfoUrlHandler groupInfoUrlHandler = new GroupInfoUrlHandler();
		UrlManager.getInstance().addListener(groupInfoUrlHandler);
	}
}
