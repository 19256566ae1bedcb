/*
 * Wires the place search into the message framework when the class is loaded. A synchronized
 * custom task opens SearchLocationActivity for message 2002012. An HTTP task binds command 1003021
 * to the searchlocation address, with LocationSearchResponseMessage as its reply type. Both
 * registrations happen once, in the static initializer, so nothing is set up before the class
 * loads.
 */
package com.baidu.tieba.location.selectpoi;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.location.data.LocationSearchResponseMessage;
import com.baidu.tieba.location.data.SearchLocationActivityConfig;

/**
 * Opens the place search for CustomMessage(2002012, SearchLocationActivityConfig) and registers
 * its HTTP task.
 */
public class SearchLocationActivityStatic {
    static {
        CustomMessageTask task = new CustomMessageTask(2002012, new CustomMessageTask.CustomRunnable<SearchLocationActivityConfig>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<SearchLocationActivityConfig> message) {
                // A message without its config opens nothing; the task returns null in every case,
                // so it never produces a reply.
                if (message != null && message.getData() != null) {
                    message.getData().startActivity(SearchLocationActivity.class);
                }
                return null;
            }
        });
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
        // The path is appended to TbConfig.SERVER_ADDRESS, so the request goes to whichever server
        // the app is configured for.
        TbHttpMessageTask httpTask = new TbHttpMessageTask(LocationSearchResponseMessage.CMD, TbConfig.SERVER_ADDRESS + "c/s/searchlocation");
        httpTask.setResponsedClass(LocationSearchResponseMessage.class);
        MessageManager.getInstance().registerTask(httpTask);
    }
}
