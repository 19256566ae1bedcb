/*
 * Handles taps in the group image viewer's list menu. Position 0 saves the current image the same
 * way the save button does, by starting a DownloadImageTask and swapping the save label for the
 * progress bar. Any other position only closes the menu.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tieba.ResourceIds;

class GroupImageMenuItemListener implements ListMenuDialog.OnItemClickListener {
    final GroupImageActivity activity;

    GroupImageMenuItemListener(GroupImageActivity groupImageActivity) {
        this.activity = groupImageActivity;
    }

    public void itemClick(ListMenuDialog listMenu, int position, View arg2) {
        // Events from any dialog other than the activity's current list menu are ignored, and that
        // dialog is left open.
        if (listMenu == this.activity.getListMenu()) {
            switch (position) {
                case 0:
                    try {
                        byte[] srcData = this.activity.imageViewPager.getCurrentImageData();
                        if (srcData != null) {
                            this.activity.downloadTask = this.activity.new DownloadImageTask(this.activity.imageViewPager.getCurrentImageUrl(), srcData);
                            this.activity.downloadTask.execute(new String[0]);
                            this.activity.saveText.setVisibility(View.INVISIBLE);
                            this.activity.showProgressBar();
                        } else {
                            this.activity.showToast(this.activity.getPageContext().getString(ResourceIds.string.no_data));
                        }
                    } catch (Exception e) {
                    }
                    // Dismissal comes after the try block, so the menu closes even when there is
                    // no data or saving throws.
                    listMenu.dismiss();
                    return;
                default:
                    listMenu.dismiss();
                    return;
            }
        }
    }
}
