package com.baidu.tieba.forumMember.tbtitle;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a forum's level and title screen (sent as CustomMessage(2003006, config)).
 */
public class TbTitleActivityConfig extends IntentConfig {
    public TbTitleActivityConfig(Context context, String forumName, String forumId) {
        super(context);
        // The keys "forumId" and "forumName" are plain strings, so the launched screen must read
        // them with exactly these names.
        getIntent().putExtra("forumId", forumId);
        getIntent().putExtra("forumName", forumName);
    }
}
