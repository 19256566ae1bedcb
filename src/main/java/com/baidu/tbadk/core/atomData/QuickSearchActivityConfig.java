package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the search through the user's contacts. */
public class QuickSearchActivityConfig extends IntentConfig {
    /**
     * Only the context is kept; the intent carries no extras.
     */
    public QuickSearchActivityConfig(Context context) {
        super(context);
    }
}
