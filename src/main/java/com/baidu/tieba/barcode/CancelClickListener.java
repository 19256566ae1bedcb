/*
 * Finishes the capture activity given at construction when the view this listener is set on is
 * clicked.
 */
package com.baidu.tieba.barcode;

import android.view.View;

/** The back button: closes the scanner. */
class CancelClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    CancelClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
