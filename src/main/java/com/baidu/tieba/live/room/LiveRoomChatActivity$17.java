package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.tbadk.core.data.GroupData;
import com.baidu.tieba.im.g;

class LiveRoomChatActivity$17 implements g<Boolean> {
    final /* synthetic */ LiveRoomChatActivity this$0;
    private final /* synthetic */ GroupData val$groupData;

    LiveRoomChatActivity$17(LiveRoomChatActivity liveRoomChatActivity, GroupData groupData) {
        this.this$0 = liveRoomChatActivity;
        this.val$groupData = groupData;
    }

    /**
     * A null result changes nothing. True calls closeNotNotify and false calls showNotNotfiy. The
     * header refreshes only with a model, group data and a non-empty name.
     */
    public void onReturnDataInUI(Boolean bool) {
        if (bool != null) {
            if (bool.booleanValue()) {
                this.this$0.mListView.closeNotNotify();
            } else {
                this.this$0.mListView.showNotNotfiy();
            }
            if (!(this.this$0.getCurrentModel() == null || this.val$groupData == null)) {
                String name = this.val$groupData.getName();
                if (!TextUtils.isEmpty(name)) {
                    this.this$0.mListView.refreshHeaderFooter(name, true);
                }
            }
        }
    }
}
