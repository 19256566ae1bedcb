package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the lock-screen message reminder; no extras. */
public class ScreenLockActivityConfig extends IntentConfig {
    /**
     * Only the context is kept; no extras are put.
     */
    public ScreenLockActivityConfig(Context context) {
        super(context);
    }
}
