package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a forum's detail page (for an official bar: its brief, hot threads and message settings). */
public class ForumDetailActivityConfig extends IntentConfig {
    public static final String FORUM_ID = "forum_id";

    public ForumDetailActivityConfig(Context context, String forumId) {
        super(context);
        // The id goes in as a String, so it is read with getStringExtra.
        getIntent().putExtra(FORUM_ID, forumId);
    }
}
