/*
 * Runnable that sends the activity's mRecordTime to the chat header through setRecordTime, reading
 * the field when it runs rather than when it is created.
 */
package com.baidu.tieba.live.room;

class LiveRoomChatActivity$29 implements Runnable {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$29(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.getCurrentView().getLiveRoomChatHeader().setRecordTime(this.activity.mRecordTime);
    }
}
