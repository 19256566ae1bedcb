package com.baidu.tieba.live.livenotify;

import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tbadk.util.UiDataCallback;

import java.util.LinkedList;

class LiveNotifyActivity$5 implements UiDataCallback<LinkedList<GroupNewsPojo>> {
    final /* synthetic */ LiveNotifyActivity this$0;

    LiveNotifyActivity$5(LiveNotifyActivity liveNotifyActivity) {
        this.this$0 = liveNotifyActivity;
    }

    @Override // com.baidu.tieba.im.g
    public void onReturnDataInUI(LinkedList<GroupNewsPojo> linkedList) {
        // Fills the list and hides the progress bar, without the summary broadcast or the
        // empty-list close.
        this.this$0.liveNotifyView.setData(LiveNotifyModel.convertToUpdatesItemData(linkedList));
        this.this$0.liveNotifyView.setLoadProgressBarVisable(false);
    }
}
