/*
 * Registers a synchronous message task for command 2008021 when the class is first initialized.
 * The task opens ValidateActivity through the ValidateActivityConfig carried by the message. It
 * returns no response message in either case.
 */
package com.baidu.tieba.im.validate;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.atomData.ValidateActivityConfig;

public class ValidateActivityStatic {
    static {
        registerTasks();
    }

    private static void registerTasks() {
        CustomMessageTask.CustomRunnable<ValidateActivityConfig> runner = new CustomMessageTask.CustomRunnable<ValidateActivityConfig>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<ValidateActivityConfig> message) {
                // A message without config data is ignored instead of failing. Both branches
                // return null, so the sender never gets a reply.
                if (message != null && message.getData() != null) {
                    message.getData().startActivity(ValidateActivity.class);
                    return null;
                }
                return null;
            }
        };
        CustomMessageTask validateActivityCmd = new CustomMessageTask(2008021, runner);
        validateActivityCmd.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(validateActivityCmd);
    }
}
