/*
 * Dialog click handler that closes the alert dialog it was built with.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.tbadk.core.dialog.BdAlertDialog;

class DismissDialogListener implements BdAlertDialog.OnClickListener {
    final ForumDetailActivity activity;
    private final BdAlertDialog dialog;

    DismissDialogListener(ForumDetailActivity activity, BdAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(BdAlertDialog dialog) {
        // Dismisses the dialog captured at construction; the dialog passed to onClick is ignored.
        this.dialog.dismiss();
    }
}
