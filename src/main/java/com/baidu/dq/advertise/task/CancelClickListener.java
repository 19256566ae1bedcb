/*
 * Listener for the download dialog's cancel button. Clicking does nothing beyond the dialog's own
 * dismissal.
 */
package com.baidu.dq.advertise.task;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AdRedirectHandler owner;

    CancelClickListener(AdRedirectHandler handler) {

        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
