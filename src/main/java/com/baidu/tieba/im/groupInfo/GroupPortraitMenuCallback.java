/*
 * Acts on a pick from the group portrait menu. Item 0 sets the chosen photo as the portrait, item
 * 1 deletes it, and item 2 dismisses the view's portrait menu. For the photo at position 0, both
 * set and delete are refused with a toast instead.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tieba.R;

class GroupPortraitMenuCallback implements PortraitMenuCallback {
    final GroupInfoActivity activity;

    GroupPortraitMenuCallback(GroupInfoActivity groupInfoActivity) {
        this.activity = groupInfoActivity;
    }

    @Override
    public void onItemAction(ListMenuDialog dialog, int i, Object obj, int i2) {
        // The dialog closes first, whatever item was picked.
        dialog.dismiss();
        if (i == 0) {
            if (i2 == 0) {
                this.activity.showToast(this.activity.getPageContext().getString(R.string.has_set_portrait));
                return;
            } else {
                this.activity.setPortraitItem(obj);
                return;
            }
        }
        if (i == 1) {
            if (i2 == 0) {
                this.activity.showToast(this.activity.getPageContext().getString(R.string.group_portrait_cant_del));
                return;
            } else if (obj != null && (obj instanceof PhotoUrlData)) {
                this.activity.deletePhoto((PhotoUrlData) obj);
                return;
            } else {
                return;
            }
        }
        if (i == 2) {
            // Besides the dialog closed above, this also asks the view to dismiss its portrait
            // menu.
            this.activity.groupInfoView.dismissPortraitMenu();
        }
    }
}
