/*
 * Runs after a delete completes: it reloads the data through the summary-broadcasting callback and
 * takes the screen out of edit mode.
 */
package com.baidu.tieba.live.livenotify;

import com.baidu.tbadk.util.UiDataCallback;

class LiveNotifyActivity$4 implements UiDataCallback<Boolean> {
    private final UiDataCallback getDataCallBackWithBroadcast;
    final LiveNotifyActivity activity;

    LiveNotifyActivity$4(LiveNotifyActivity liveNotifyActivity, UiDataCallback gVar) {
        this.activity = liveNotifyActivity;
        this.getDataCallBackWithBroadcast = gVar;
    }

    @Override
    public void onReturnDataInUI(Boolean bool) {
        // The Boolean result is not checked, so the reload and reset happen whether or not the
        // delete succeeded.
        LiveNotifyModel.requestUpdatesDataFromDB(this.getDataCallBackWithBroadcast);
        // Clearing the selection first means the delete count set next reflects the cleared state.
        this.activity.model.clearSelect();
        this.activity.liveNotifyView.setDelCount(this.activity.model.getDeleteSize());
        this.activity.liveNotifyView.cancelEditMode();
        this.activity.setEditMode(false);
    }
}
