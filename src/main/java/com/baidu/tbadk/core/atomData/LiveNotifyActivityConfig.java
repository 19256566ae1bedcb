package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the list of live notices, sent as CustomMessage(2002001, config). */
public class LiveNotifyActivityConfig extends IntentConfig {
    public LiveNotifyActivityConfig(Context context) {
        // Nothing goes into the intent, so every caller opens the same list.
        super(context);
    }
}
