/*
 * Starts `TbTitleActivity` from a custom message whose payload is the launch config. A null
 * message or a null payload starts nothing, and the task always returns null.
 */
package com.baidu.tieba.forumMember.tbtitle;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

class TbTitleActivityLauncher implements CustomMessageTask.CustomRunnable<TbTitleActivityConfig> {
    public CustomResponsedMessage<?> run(CustomMessage<TbTitleActivityConfig> customMessage) {
        if (customMessage == null || customMessage.getData() == null) {
            return null;
        }
        customMessage.getData().startActivity(TbTitleActivity.class);
        return null;
    }
}
