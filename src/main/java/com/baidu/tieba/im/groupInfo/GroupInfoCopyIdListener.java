/*
 * Copies the group id string given at construction to the system clipboard when a menu item is
 * picked, then shows a copy-success toast. The clicked position is ignored, so any item copies.
 */
package com.baidu.tieba.im.groupInfo;

import android.text.ClipboardManager;
import android.view.View;

import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tieba.R;

class GroupInfoCopyIdListener implements ListMenuDialog.OnItemClickListener {
    final GroupInfoView viewHolder;
    private final String id;

    GroupInfoCopyIdListener(GroupInfoView groupInfoView, String str) {
        this.viewHolder = groupInfoView;
        this.id = str;
    }

    @Override
    public void itemClick(ListMenuDialog dialog, int i, View view) {
        dialog.dismiss();
        // Any exception from the clipboard lookup or from setText is swallowed, so a failure just
        // closes the dialog with no toast.
        try {
            ((ClipboardManager) this.viewHolder.activity.getSystemService("clipboard")).setText(this.id);
            this.viewHolder.activity.showToast(R.string.copy_success);
        } catch (Exception e) {
        }
    }
}
