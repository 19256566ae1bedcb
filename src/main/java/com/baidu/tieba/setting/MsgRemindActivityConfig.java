/*
 * Subclasses IntentConfig, passing the context straight to the parent constructor and adding no
 * extras.
 */
package com.baidu.tieba.setting;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class MsgRemindActivityConfig extends IntentConfig {
    public MsgRemindActivityConfig(Context context) {
        super(context);
    }
}
