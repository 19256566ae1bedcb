/*
 * Handles a dialog button that leaves the screen: it sets result code 0 (RESULT_CANCELED) before
 * dismissing and finishing, so the caller receives a cancel result.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.tbadk.core.dialog.CustomAlertDialog;

class LocateExitClickListener implements CustomAlertDialog.OnButtonClickListener {
    final GroupAddressLocateActivity activity;

    LocateExitClickListener(GroupAddressLocateActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tbadk.core.dialog.CustomAlertDialog.OnButtonClickListener
    public void onClick(CustomAlertDialog dialog) {
        this.activity.setResult(0);
        dialog.dismiss();
        this.activity.finish();
    }
}
