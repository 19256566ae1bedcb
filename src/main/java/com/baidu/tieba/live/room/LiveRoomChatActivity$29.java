package com.baidu.tieba.live.room;

class LiveRoomChatActivity$29 implements Runnable {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$29(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Copies mRecordTime into the header's record time display.
     */
    public void run() {
        this.this$0.getCurrentView().getLiveRoomChatHeader().setRecordTime(this.this$0.mRecordTime);
    }
}
