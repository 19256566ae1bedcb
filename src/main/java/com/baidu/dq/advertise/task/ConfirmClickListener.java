/*
 * Listener for the download dialog's confirm button. It starts the download for the ad that
 * AdRedirectHandler last stored.
 */
package com.baidu.dq.advertise.task;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AdRedirectHandler owner;

    ConfirmClickListener(AdRedirectHandler handler) {

        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startDownloadService();
    }
}
