package com.baidu.tieba.friendFeed;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.TbAlertDialog;

/** The user lets the app share the location: it is turned on and asked for. */
class PermissionDialogConfirmListener implements TbAlertDialog.OnButtonClickListener {
    final FriendFeedActivity activity;

    PermissionDialogConfirmListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(TbAlertDialog dialog) {
        dialog.dismiss();
        // Sharing is switched on for the whole app, not just this reply, before the location is
        // asked for.
        TbadkCoreApplication.getInst().setLocationShared(true);
        this.activity.requestLocation();
    }
}
