/*
 * Builds the intent for a group's level screen from the group id and the isMemGroup flag.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group's level. */
public class GroupLevelActivityConfig extends IntentConfig {
    public static final String GROUP_ID = "group_id";
    public static final String IS_MEM_GROUP = "is_mem_group";

    /**
     * Stores the id as a long extra and the flag as a boolean extra.
     */
    public GroupLevelActivityConfig(Context context, long groupId, boolean isMemGroup) {
        super(context);
        getIntent().putExtra(GROUP_ID, groupId);
        getIntent().putExtra(IS_MEM_GROUP, isMemGroup);
    }
}
