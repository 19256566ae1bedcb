/*
 * Background task that checks whether group notifications are on for the captured group under the
 * current account. It passes the group id to GroupNotifySettingManager.isNotifyOn as a string and
 * returns the answer as a Boolean.
 */
package com.baidu.tieba.live.room;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.GroupData;
import com.baidu.tieba.im.BackgroundUiTask;
import com.baidu.tieba.im.settingcache.GroupNotifySettingManager;

class LiveRoomChatActivity$16 extends BackgroundUiTask<Boolean> {
    final LiveRoomChatActivity activity;
    private final GroupData groupData;

    LiveRoomChatActivity$16(LiveRoomChatActivity activity, GroupData data) {
        this.activity = activity;
        this.groupData = data;
    }

    public Boolean doInBackground() {
        return Boolean.valueOf(GroupNotifySettingManager.getInstance().isNotifyOn(TbadkApplication.getCurrentAccount(), String.valueOf(this.groupData.getGroupId())));
    }
}
