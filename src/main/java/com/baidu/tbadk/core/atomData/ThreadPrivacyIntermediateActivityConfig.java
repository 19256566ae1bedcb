package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the thread-privacy choice (open or hide some forums); no extras. */
public class ThreadPrivacyIntermediateActivityConfig extends IntentConfig {
    public ThreadPrivacyIntermediateActivityConfig(Context context) {
        super(context);
    }
}
