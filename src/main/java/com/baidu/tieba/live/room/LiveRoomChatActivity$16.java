package com.baidu.tieba.live.room;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.GroupData;
import com.baidu.tieba.im.h;
import com.baidu.tieba.im.settingcache.c;

/**
 * Background task that returns c.SW().aE for the current account and the group id, passed as a
 * string.
 */
class LiveRoomChatActivity$16 extends h<Boolean> {
    final /* synthetic */ LiveRoomChatActivity this$0;
    private final /* synthetic */ GroupData val$groupData;

    LiveRoomChatActivity$16(LiveRoomChatActivity liveRoomChatActivity, GroupData groupData) {
        this.this$0 = liveRoomChatActivity;
        this.val$groupData = groupData;
    }

    public Boolean doInBackground() {
        return Boolean.valueOf(c.SW().aE(TbadkApplication.getCurrentAccount(), String.valueOf(this.val$groupData.getGroupId())));
    }
}
