/*
 * Puts the user id (a string) and sex (an int) into the intent under the literal keys "user_id"
 * and "sex"; no constants are declared for these keys.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the list of a user's groups. */
public class PersonGroupActivityConfig extends IntentConfig {
    public PersonGroupActivityConfig(Context context, String userId, int sex) {
        super(context);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("sex", sex);
    }
}
