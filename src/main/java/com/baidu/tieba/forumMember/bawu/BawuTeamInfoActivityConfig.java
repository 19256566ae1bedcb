package com.baidu.tieba.forumMember.bawu;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a forum's managers team screen (sent as CustomMessage(2002001, config)).
 */
public class BawuTeamInfoActivityConfig extends IntentConfig {
    public static final String FORUM_ID = "forum_id";

    public BawuTeamInfoActivityConfig(Context context, long forumId) {
        super(context);
        // Stored as a long, and the activity reads it back with getLongExtra under the same key.
        getIntent().putExtra(FORUM_ID, forumId);
    }
}
