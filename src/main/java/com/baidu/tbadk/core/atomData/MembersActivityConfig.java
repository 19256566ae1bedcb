package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group's members. */
public class MembersActivityConfig extends IntentConfig {
    public static final String GROUP_ID = "group_id";

    public MembersActivityConfig(Context context, long groupId) {
        super(context);
        getIntent().putExtra(GROUP_ID, groupId);
    }
}
