/*
 * Puts the user's id (as a long) and name under the two declared keys; PersonInfoActivityConfig
 * uses the same key names but stores the id as a string.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens why a big VIP user is recommended. */
public class RecommendDetailActivityConfig extends IntentConfig {
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";

    public RecommendDetailActivityConfig(Context context, long userId, String userName) {
        super(context);
        getIntent().putExtra(USER_ID, userId);
        getIntent().putExtra(USER_NAME, userName);
    }
}
