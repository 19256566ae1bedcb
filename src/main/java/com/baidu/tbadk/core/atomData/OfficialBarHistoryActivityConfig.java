/*
 * Stores the forum id as an int extra under "forum_id", so it must be read back as an int.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens an official bar's message history. */
public class OfficialBarHistoryActivityConfig extends IntentConfig {
    public static final String FORUM_ID = "forum_id";

    public OfficialBarHistoryActivityConfig(Context context, int forumId) {
        super(context);
        getIntent().putExtra(FORUM_ID, forumId);
    }
}
