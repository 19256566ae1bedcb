package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the screen that posts shared content (a title, a text and a link) as a thread of a
 * forum.
 */
public class WriteShareActivityConfig extends IntentConfig {
    public static final String FORUM_NAME = "forum_name";
    /**
     * These keys carry a share_ prefix; the screen must read the same spellings.
     */
    public static final String TITLE = "share_title";
    public static final String CONTENT = "share_content";
    public static final String LINK_URL = "share_link_url";

    public WriteShareActivityConfig(Context context, String forumName, String title, String content, String linkUrl) {
        super(context);
        // Every field is a String extra; a null argument is put as null, so the screen must check
        // each one.
        getIntent().putExtra(FORUM_NAME, forumName);
        getIntent().putExtra(TITLE, title);
        getIntent().putExtra(CONTENT, content);
        getIntent().putExtra(LINK_URL, linkUrl);
    }
}
