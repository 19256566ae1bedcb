/*
 * Dismisses the dialog first and then asks the activity to start locating again through
 * retryLocate.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.tbadk.core.dialog.CustomAlertDialog;

class LocateRetryClickListener implements CustomAlertDialog.OnButtonClickListener {
    final GroupAddressLocateActivity activity;

    LocateRetryClickListener(GroupAddressLocateActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tbadk.core.dialog.CustomAlertDialog.OnButtonClickListener
    public void onClick(CustomAlertDialog dialog) {
        dialog.dismiss();
        this.activity.retryLocate();
    }
}
