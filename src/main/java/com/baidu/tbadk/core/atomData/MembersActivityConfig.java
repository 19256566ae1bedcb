/*
 * Puts the group id and the viewer's manager flag into the intent under the two keys declared
 * below; the group id is stored as a long.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group's members; the group's manager may remove some. */
public class MembersActivityConfig extends IntentConfig {
    public static final String GROUP_ID = "group_id";
    public static final String IS_MANAGER = "is_manager";

    public MembersActivityConfig(Context context, long groupId, boolean isManager) {
        super(context);
        getIntent().putExtra(GROUP_ID, groupId);
        getIntent().putExtra(IS_MANAGER, isManager);
    }
}
