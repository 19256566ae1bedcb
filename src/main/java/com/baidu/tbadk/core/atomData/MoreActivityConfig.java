package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the settings home; no extras. */
public class MoreActivityConfig extends IntentConfig {
    /**
     * This config puts nothing on the intent beyond the context.
     */
    public MoreActivityConfig(Context context) {
        super(context);
    }
}
