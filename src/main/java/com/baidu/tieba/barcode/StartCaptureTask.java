/*
 * Starts CaptureActivity through the startActivity method of the IntentConfig the message carries.
 * It always returns null as the response.
 */
package com.baidu.tieba.barcode;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** 2902030: opens the scanner with the config carried in the message. */
class StartCaptureTask implements CustomMessageTask.CustomRunnable<IntentConfig> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> customMessage) {
        // If either the message or its config is null, the launch is skipped.
        if (customMessage != null && customMessage.getData() != null) {
            customMessage.getData().startActivity(CaptureActivity.class);
        }
        return null;
    }
}
