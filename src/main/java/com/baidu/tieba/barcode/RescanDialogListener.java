/*
 * Dismisses the dialog and shows the viewfinder again. It then sends restart_preview to the
 * activity's handler, which asks for a new frame. When the activity has no handler, only the
 * viewfinder is reset.
 */
package com.baidu.tieba.barcode;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.baidu.tieba.ResourceIds;

/** "Scan again" on a result dialog: the viewfinder shows and the camera scan goes on. */
class RescanDialogListener implements DialogInterface.OnClickListener {
    private final CaptureActivity activity;

    RescanDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.getViewfinderView().setVisibility(View.VISIBLE);
        Handler handler = this.activity.getHandler();
        if (handler != null) {
            // Sent as a message, so the restart runs on the handler's own looper.
            handler.sendEmptyMessage(ResourceIds.id.restart_preview);
        } else {
            this.activity.resetViewfinder();
        }
    }
}
