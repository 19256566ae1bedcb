package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a live group's chat room, sent as CustomMessage(2002001, config). */
public class LiveRoomChatActivityConfig extends IntentConfig {
    public static final String GROUP_ID = "group_id";

    public LiveRoomChatActivityConfig(Context context, int groupId) {
        super(context);
        // groupId goes in as an int here, so it is read with getIntExtra.
        getIntent().putExtra(GROUP_ID, groupId);
    }
}
