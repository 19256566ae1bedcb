/*
 * Puts loaded notification records into the list and hides the progress bar, without sending a
 * summary or closing the screen the way LiveNotifyActivity$3 does.
 */
package com.baidu.tieba.live.livenotify;

import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tbadk.util.UiDataCallback;

import java.util.LinkedList;

class LiveNotifyActivity$5 implements UiDataCallback<LinkedList<GroupNewsPojo>> {
    final LiveNotifyActivity activity;

    LiveNotifyActivity$5(LiveNotifyActivity liveNotifyActivity) {
        this.activity = liveNotifyActivity;
    }

    @Override // com.baidu.tieba.im.g
    public void onReturnDataInUI(LinkedList<GroupNewsPojo> linkedList) {
        this.activity.liveNotifyView.setData(LiveNotifyModel.convertToUpdatesItemData(linkedList));
        this.activity.liveNotifyView.setLoadProgressBarVisable(false);
    }
}
