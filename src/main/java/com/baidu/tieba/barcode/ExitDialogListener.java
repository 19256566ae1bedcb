package com.baidu.tieba.barcode;

import com.baidu.tbadk.core.dialog.TbAlertDialog;

/** A button of the camera-error dialog: the scanner closes. */
class ExitDialogListener implements TbAlertDialog.OnButtonClickListener {
    private final CaptureActivity activity;

    ExitDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(TbAlertDialog dialog) {
        // The dialog is dismissed first, so it is not left on a finishing activity.
        dialog.dismiss();
        this.activity.finish();
    }
}
