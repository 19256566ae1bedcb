package com.baidu.tieba.barcode;

/** "Scan again" on the no-result dialog: the same as on the text result. */
class RestartDialogListener extends RescanDialogListener {
    /**
     * This behaves exactly as RescanDialogListener.
     */
    RestartDialogListener(CaptureActivity activity) {
        super(activity);
    }
}
