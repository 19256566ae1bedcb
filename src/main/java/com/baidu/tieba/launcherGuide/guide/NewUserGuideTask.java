/*
 * Starts NewUserGuideActivity from the IntentConfig carried by the custom message. It does nothing
 * when the message or its config is null and always returns no response message.
 */
package com.baidu.tieba.launcherGuide.guide;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** 2012116: opens the guide with the config carried in the message (extras is_new_user, has_like_bar). */
class NewUserGuideTask implements CustomMessageTask.CustomRunnable<IntentConfig> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> customMessage) {
        if (customMessage != null && customMessage.getData() != null) {
            customMessage.getData().startActivity(NewUserGuideActivity.class);
        }
        return null;
    }
}
