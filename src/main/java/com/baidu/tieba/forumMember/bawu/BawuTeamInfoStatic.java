/*
 * Its static block runs once, when the class is loaded, and wires the managers team feature into
 * the app. It registers the config-to-activity mapping, the cache-read task, and HTTP and socket
 * tasks whose replies decode into the team message classes. None of this happens until some code
 * loads the class.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.task.TbSocketMessageTask;

/**
 * Registers the managers team screen, its cache read (2003005) and its request (HTTP 1001705,
 * socket 301007).
 */
public class BawuTeamInfoStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(BawuTeamInfoActivityConfig.class, BawuTeamInfoActivity.class);
        MessageManager.getInstance().registerTask(new CustomMessageTask(2003005, new BawuTeamCacheReadTask()));
        TbHttpMessageTask httpTask = new TbHttpMessageTask(1001705, TbConfig.SERVER_ADDRESS + "c/f/forum/getBawuInfo");
        // Both reply classes decode through the shared BawuTeamSocketResponseMessage.decode. HTTP
        // and socket replies therefore set errors and save the cache in the same way.
        httpTask.setResponsedClass(BawuTeamHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(httpTask);
        TbSocketMessageTask socketTask = new TbSocketMessageTask(301007);
        socketTask.setResponsedClass(BawuTeamSocketResponseMessage.class);
        MessageManager.getInstance().registerTask(socketTask);
    }
}
