package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group chat; no extras. */
public class GroupChatActivityConfig extends IntentConfig {
    public GroupChatActivityConfig(Context context) {
        // Nothing goes into the intent, so every caller opens the same screen.
        super(context);
    }
}
