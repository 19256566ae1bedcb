package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the forum picker of thread privacy for a result (request code 25029): extras forum_count
 * and mask_type.
 */
public class ThreadPrivacySelectActivityConfig extends IntentConfig {
    public static final int REQUEST_CODE = 25029;

    public ThreadPrivacySelectActivityConfig(Context context) {
        super(context);
        // The code is fixed, so the caller's onActivityResult must match REQUEST_CODE to receive
        // the picks.
        setRequestCode(REQUEST_CODE);
    }
}
