/*
 * Builds the intent for a group's page from its id and the source it was opened from.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a group's page, sent as CustomMessage(2008011, config).
 */
public class GroupInfoActivityConfig extends IntentConfig {
    public static final String GROUP_ID = "group_id";
    public static final String FROM = "from";

    /**
     * Both values go straight in as extras, the group id as a long.
     */
    public GroupInfoActivityConfig(Context context, long groupId, int from) {
        super(context);
        getIntent().putExtra(GROUP_ID, groupId);
        getIntent().putExtra(FROM, from);
    }
}
