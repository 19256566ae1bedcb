package com.baidu.tieba.barcode;

import android.content.Intent;
import android.view.View;

/** The album button: with the storage there, picks a picture to read a code from (request 12002). */
class StoragePermissionClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    StoragePermissionClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without usable external storage, the click does nothing.
        if (this.activity.isExStorageOk()) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // 12002 is the request code the activity's result handling must match.
            this.activity.startActivityForResult(pick, 12002);
        }
    }
}
