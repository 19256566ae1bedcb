/*
 * Builds the person-page intent through three chained constructors. Each calls the shorter one and
 * adds one extra: first the id and name, then the statistics source, then the portrait.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a user's person page (sent as CustomMessage(2002003, config)).
 */
public class PersonInfoActivityConfig extends IntentConfig {
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String PORTRAIT = "portrait";
    public static final String STAT_FROM = "st_type";

    public PersonInfoActivityConfig(Context context, String userId, String userName) {
        super(context);
        getIntent().putExtra(USER_ID, userId);
        getIntent().putExtra(USER_NAME, userName);
    }

    /** From names where the page was opened from, for the statistics. */
    public PersonInfoActivityConfig(Context context, String userId, String userName, String from) {
        this(context, userId, userName);
        getIntent().putExtra(STAT_FROM, from);
    }

    /**
     * Here portrait comes before from, while in the four-argument form from comes last; both are
     * strings, so swapping them goes unnoticed and puts each value under the other's key.
     */
    public PersonInfoActivityConfig(Context context, String userId, String userName, String portrait, String from) {
        this(context, userId, userName, from);
        getIntent().putExtra(PORTRAIT, portrait);
    }
}
