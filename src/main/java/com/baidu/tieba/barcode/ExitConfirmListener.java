package com.baidu.tieba.barcode;

/** The other button of the camera-error dialog: the same exit. */
class ExitConfirmListener extends ExitDialogListener {
    /**
     * This adds nothing: it dismisses the dialog and finishes the scanner, like its parent.
     */
    ExitConfirmListener(CaptureActivity activity) {
        super(activity);
    }
}
