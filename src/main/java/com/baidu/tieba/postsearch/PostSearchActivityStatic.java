/*
 * The static block runs once, when the class is loaded, and registers post search with the
 * framework. It maps the activity to its config class and adds an HTTP task for command 1003016
 * that posts to "c/s/searchpost" under the server address and decodes the reply as
 * PostSearchHttpResponseMessage. It also adds two asynchronous custom tasks for 2009003 and
 * 2009004. None of this happens until something loads the class.
 */
package com.baidu.tieba.postsearch;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PostSearchActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;

public class PostSearchActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(PostSearchActivityConfig.class, PostSearchActivity.class);
        registerSearchHttpTask();
        registerSearchTaskOne();
        registerSearchTaskTwo();
    }

    private static void registerSearchHttpTask() {
        // String.valueOf turns a null SERVER_ADDRESS into the text "null" instead of throwing.
        String url = String.valueOf(TbConfig.SERVER_ADDRESS) + "c/s/searchpost";
        TbHttpMessageTask httpPostUserActiveTask = new TbHttpMessageTask(1003016, url);
        httpPostUserActiveTask.setResponsedClass(PostSearchHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(httpPostUserActiveTask);
    }

    private static void registerSearchTaskOne() {
        CustomMessageTask searchDutyTask = new CustomMessageTask(2009003, new PostSearchTaskOne());
        // This task is marked asynchronous, so it is not run as a synchronous task in the caller's
        // flow.
        searchDutyTask.setType(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
        MessageManager.getInstance().registerTask(searchDutyTask);
    }

    private static void registerSearchTaskTwo() {
        CustomMessageTask searchDutyTask = new CustomMessageTask(2009004, new PostSearchTaskTwo());
        searchDutyTask.setType(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
        MessageManager.getInstance().registerTask(searchDutyTask);
    }
}
