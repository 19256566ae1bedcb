package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a photo-live thread; lists leave such threads out when no screen is registered for it.
 */
public class PhotoLiveActivityConfig extends IntentConfig {
    /**
     * Nothing is put on the intent; only the context is kept.
     */
    public PhotoLiveActivityConfig(Context context) {
        super(context);
    }
}
