/*
 * Stores only the forum's name under "forum_name", so the forum is identified by name, not by id.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the post search of a forum.
 */
public class PostSearchActivityConfig extends IntentConfig {
    public static final String FORUM_NAME = "forum_name";

    public PostSearchActivityConfig(Context context, String forumName) {
        super(context);
        getIntent().putExtra(FORUM_NAME, forumName);
    }
}
