package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the request to join a group: the group, how many groups the user is in and may be in,
 * who invited them, the reason to start from and how they came (JOINTYPE_).
 */
public class ApplyJoinGroupActivityConfig extends IntentConfig {
    public static final int JOINTYPE_DEFAULT = 0;

    public ApplyJoinGroupActivityConfig(Context context, String groupId, int alreadyJoinCount, int canJoinCount,
            long inviteUserId, String defaultUserMsg, int joinType) {
        super(context);
        getIntent().putExtra("groupID", groupId);
        // The key is spelled alreadJoinCount, and the screen must read it under exactly that name.
        getIntent().putExtra("alreadJoinCount", alreadyJoinCount);
        getIntent().putExtra("canJoinCount", canJoinCount);
        // Put as a long, so it must be read with getLongExtra; getIntExtra would give its default.
        getIntent().putExtra("inviteUserId", inviteUserId);
        getIntent().putExtra("defaultUserMsg", defaultUserMsg);
        getIntent().putExtra("joinType", joinType);
    }
}
