package com.baidu.tieba.live.room;

import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.RequestLiveReportMessage;

/** The chat room's requests about its members and content: muting members and reporting the room. */
public class LiveRoomCopyModel {
    private final LiveRoomChatActivity mActivity;

    public LiveRoomCopyModel(LiveRoomChatActivity activity) {
        this.mActivity = activity;
    }

    /** Mutes the members (type 1) of the group, or lets them speak again (type 2). */
    public void sendUserMuteMessage(long groupId, int type, String[] userIds, String[] userNames) {
        // The request takes an int, so the long group id is narrowed to its low 32 bits.
        this.mActivity.sendMessage(new RequestLiveGroupOwnerGagMessage((int) groupId, type, userIds, userNames));
    }

    /** Reports the room for a reason (3 an ad, 4 sex, 5 something illegal). */
    public void sendLiveReportMessage(int type) {
        // The room is always the activity's current group, not one passed in.
        this.mActivity.sendMessage(new RequestLiveReportMessage(this.mActivity.getGroupId(), type));
    }
}
