package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the new-friends screen: the friend requests of the user. */
public class NewFriendsActivityConfig extends IntentConfig {
    /**
     * No extras are put on the intent by this config.
     */
    public NewFriendsActivityConfig(Context context) {
        super(context);
    }
}
