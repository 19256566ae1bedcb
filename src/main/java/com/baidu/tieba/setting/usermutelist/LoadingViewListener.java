package com.baidu.tieba.setting.usermutelist;

import android.content.DialogInterface;

/** Backing out of the loading spinner leaves the screen. */
class LoadingViewListener implements DialogInterface.OnCancelListener {
    private final UserMuteListActivity activity;

    LoadingViewListener(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the spinner closes the whole screen, not just the dialog.
        this.activity.finish();
    }
}
