/*
 * Subclasses IntentConfig with only the context; SecretSettingActivity sends it as CustomMessage
 * 2016302 to open the mute list.
 */
package com.baidu.tieba.setting;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class UserMuteListActivityConfig extends IntentConfig {

    public UserMuteListActivityConfig(Context context) {
        super(context);
    }
}
