/*
 * Runs once when the class is loaded and sets up the recommended-app feature. It puts a RecAppImpl
 * into RecAppRegistry's shared slot, flags the application as having the feature, registers
 * RecAppProcessor with ProcessorManager, and registers a custom message task.
 */
package com.baidu.tieba.recapp;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ProcessorManager;

public class RecAppStatic {
    static {
        RecAppRegistry.instance.set(new RecAppImpl());
        TbadkCoreApplication.getInst().setRecAppExist(true);
        ProcessorManager.getInstance().register(new RecAppProcessor());
        // The 360° picture engine (com.a.a, a stand-in) is in the app: its task tells VrPicView so.
        MessageManager.getInstance().registerTask(new CustomMessageTask(2016481, new CustomMessageTask.CustomRunnable<Object>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
                // The task does no work and answers null, so its effect comes only from being
                // registered.
                return null;
            }
        }));
    }
}
