package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the blacklist of users whose messages the account refuses; no extras. */
public class IMBlackListActivityConfig extends IntentConfig {
    public IMBlackListActivityConfig(Context context) {
        super(context);
    }
}
