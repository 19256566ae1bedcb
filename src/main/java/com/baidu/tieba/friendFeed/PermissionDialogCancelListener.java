package com.baidu.tieba.friendFeed;

import com.baidu.tbadk.core.dialog.TbAlertDialog;

/** The user keeps the location to themselves: the dialog closes. */
class PermissionDialogCancelListener implements TbAlertDialog.OnButtonClickListener {
    final FriendFeedActivity activity;

    PermissionDialogCancelListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(TbAlertDialog dialog) {
        // Only closes the dialog: the sharing setting stays as it was and no location is asked
        // for.
        dialog.dismiss();
    }
}
