/*
 * The constructor leaves the intent empty; createNormalConfig then stores the user id as a long,
 * plus the self and big-V flags, and returns this for chaining.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a user's profile. */
public class PersonPolymericActivityConfig extends IntentConfig {
    public PersonPolymericActivityConfig(Context context) {
        super(context);
    }

    public PersonPolymericActivityConfig createNormalConfig(long userId, boolean isSelf, boolean isBigV) {
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("is_self", isSelf);
        getIntent().putExtra("is_bigv", isBigV);
        return this;
    }
}
