package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the create-group steps: in a forum, a kind of group (type 4 by default), the order of the steps (1 and 2 begin with a welcome page) and where the user came from (1012: a group list that shows the new group itself). */
public class CreateGroupStepActivityConfig extends IntentConfig {
    public static final String FORUM_ID = "forum_id";
    public static final String GROUP_TYPE = "group_type";
    public static final String FLOW_TYPE = "flow_type";
    public static final String SOURCE_FROM = "source_from";

    public CreateGroupStepActivityConfig(Context context, int forumId, int groupType, int flowType, int sourceFrom) {
        super(context);
        // All four extras go in as ints, forumId included, so the screen reads each one with
        // getIntExtra.
        getIntent().putExtra(FORUM_ID, forumId);
        getIntent().putExtra(GROUP_TYPE, groupType);
        getIntent().putExtra(FLOW_TYPE, flowType);
        getIntent().putExtra(SOURCE_FROM, sourceFrom);
    }
}
