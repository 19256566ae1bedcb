/*
 * A static initializer, run when the class loads, registers a synchronous custom task for command
 * 2015002. A CustomMessage that carries a MainTabActivityConfig then starts MainTabActivity
 * through that config.
 */
package com.baidu.tieba.tblauncher;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;

/**
 * Registers 2015002, which opens the main tab with a MainTabActivityConfig.
 */
public class MainTabActivityStatic {
    static {
        CustomMessageTask task = new CustomMessageTask(2015002, new CustomMessageTask.CustomRunnable<MainTabActivityConfig>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<MainTabActivityConfig> message) {
                // A message without a config starts nothing.
                if (message != null && message.getData() != null) {
                    message.getData().startActivity(MainTabActivity.class);
                }
                // No answer message is returned; the task only starts the screen.
                return null;
            }
        });
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }
}
