/*
 * On a long press in the group image viewer, builds and shows a one-item list menu labelled with
 * the save string. Item taps go to the listener passed in at construction, which
 * GroupImageMenuItemListener can fill.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tieba.ResourceIds;

class GroupImageLongClickListener implements View.OnLongClickListener {
    final GroupImageActivity activity;
    private final ListMenuDialog.OnItemClickListener menuItemListener;

    GroupImageLongClickListener(GroupImageActivity groupImageActivity, ListMenuDialog.OnItemClickListener listener) {
        this.activity = groupImageActivity;
        this.menuItemListener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.createListMenu(new String[]{this.activity.getPageContext().getString(ResourceIds.string.save)}, this.menuItemListener);
        this.activity.showListMenu();
        return false;
    }
}
