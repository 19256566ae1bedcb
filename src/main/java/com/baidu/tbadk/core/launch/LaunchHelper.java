/*
 * Starts the main tab screen by sending a config built for the target tab as a custom message with
 * command 2015002; whichever listener handles that command opens it.
 */
package com.baidu.tbadk.core.launch;

import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;

public class LaunchHelper {
    /** Opens the main tab on the given tab. */
    public static void startMainTab(Context context, int targetTab) {
        MessageManager.getInstance().sendMessage(
                new CustomMessage<>(2015002, new MainTabActivityConfig(context).createNormalCfg(targetTab)));
    }
}
