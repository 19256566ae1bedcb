/*
 * Packs a group activity's ids and source into intent extras under the public keys below.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group's activity. */
public class GroupActivityActivityConfig extends IntentConfig {
    public static final String ACTIVITY_ID = "activity_id";
    public static final String GROUP_ID = "group_id";
    public static final String FROM = "from";

    /**
     * The group id is put as a long and the activity id as an int, so a reader must use the
     * matching getter.
     */
    public GroupActivityActivityConfig(Context context, int activityId, long groupId, int from) {
        super(context);
        getIntent().putExtra(ACTIVITY_ID, activityId);
        getIntent().putExtra(GROUP_ID, groupId);
        getIntent().putExtra(FROM, from);
    }
}
