package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the screen that finds a user by name. */
public class SearchFriendActivityConfig extends IntentConfig {
    /**
     * This config adds nothing to the intent beyond the context.
     */
    public SearchFriendActivityConfig(Context context) {
        super(context);
    }
}
