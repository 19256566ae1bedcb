package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the video plugin's compress screen; it is registered only when the plugin is there. */
public class LocalVideoCompressActivityConfig extends IntentConfig {
    /**
     * Nothing is put on the intent; only the context goes to IntentConfig.
     */
    public LocalVideoCompressActivityConfig(Context context) {
        super(context);
    }
}
