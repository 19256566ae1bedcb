package com.baidu.tieba.live.room;

class LiveRoomChatActivity$24 implements Runnable {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$24(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Clears counting_flag, sets live state 3, stops and blanks the anchor image, then calls
     * playOrRecord from mGroupInfo with stopCurrent false.
     */
    public void run() {
        this.this$0.counting_flag = false;
        this.this$0.getCurrentView().setIsLive(3);
        this.this$0.getCurrentView().getLiveRoomChatHeader().getAnchorImg().clearAnimation();
        this.this$0.getCurrentView().getLiveRoomChatHeader().getAnchorImg().setImageResource(0);
        this.this$0.playOrRecord(this.this$0.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.this$0.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.this$0.getCurrentModel().mGroupInfo.deviceId), this.this$0.getCurrentModel().mGroupInfo.playUrl, false);
    }
}
