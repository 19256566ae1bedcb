package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a group's card (to share): its id, name and portrait. */
public class GroupCardActivityConfig extends IntentConfig {
    public GroupCardActivityConfig(Context context, long groupId, String name, String portrait) {
        super(context);
        // The keys are written out here with no constants; groupId is a long.
        getIntent().putExtra("group_id", groupId);
        getIntent().putExtra("group_name", name);
        getIntent().putExtra("group_portrait", portrait);
    }
}
