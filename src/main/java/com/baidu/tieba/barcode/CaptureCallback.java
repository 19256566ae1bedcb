package com.baidu.tieba.barcode;

import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tbadk.coreExtra.scan.ScanResultDialogs;

/** A scanned link: once it is open the scanner closes; one that cannot open is shown as text. */
class CaptureCallback implements UrlManager.OpenUrlCallback {
    private final CaptureActivity activity;

    CaptureCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlOpened(String url, boolean opened) {
        // An opened link ends the scan. Otherwise the text dialog's rescan button resumes
        // scanning.
        if (opened) {
            this.activity.finish();
        } else {
            ScanResultDialogs.showTextResultDialog(this.activity, new RescanDialogListener(this.activity), url);
        }
    }
}
