/*
 * Subclasses IntentConfig, passing the context straight to the parent constructor with no extras
 * added.
 */
package com.baidu.tieba.setting;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class SecretSettingActivityConfig extends IntentConfig {

    public SecretSettingActivityConfig(Context context) {
        super(context);
    }
}
