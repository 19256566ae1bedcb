/*
 * Closes the retry dialog without sending anything.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.tbadk.core.dialog.TbAlertDialog;

/** Gives the failed request up. */
class CancelClickListener implements TbAlertDialog.OnButtonClickListener {
    private final UserMuteListActivity activity;

    CancelClickListener(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(TbAlertDialog dialog) {
        // Dismissing is the whole action: the request is simply not sent again.
        dialog.dismiss();
    }
}
