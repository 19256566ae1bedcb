package com.baidu.tieba.live.livenotify;

import com.baidu.tbadk.util.UiDataCallback;

class LiveNotifyActivity$4 implements UiDataCallback<Boolean> {
    private final UiDataCallback getDataCallBackWithBroadcast;
    final /* synthetic */ LiveNotifyActivity this$0;

    LiveNotifyActivity$4(LiveNotifyActivity liveNotifyActivity, UiDataCallback gVar) {
        this.this$0 = liveNotifyActivity;
        this.getDataCallBackWithBroadcast = gVar;
    }

    @Override
    public void onReturnDataInUI(Boolean bool) {
        // Reloads from the database through the callback given at construction, then resets the
        // selection, delete count and edit mode; the Boolean result is never examined.
        LiveNotifyModel.requestUpdatesDataFromDB(this.getDataCallBackWithBroadcast);
        this.this$0.model.clearSelect();
        this.this$0.liveNotifyView.setDelCount(this.this$0.model.getDeleteSize());
        this.this$0.liveNotifyView.cancelEditMode();
        this.this$0.setEditMode(false);
    }
}
