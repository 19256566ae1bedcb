package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.tbadk.core.dialog.ListMenuDialog;

/**
 * Forwards a list menu pick to the view's callback, together with the data object and position
 * bound when this listener was built.
 */
class GroupInfoItemClickListener implements ListMenuDialog.OnItemClickListener {
    final GroupInfoView viewHolder;
    private final Object data;
    private final int position;

    GroupInfoItemClickListener(GroupInfoView groupInfoView, Object obj, int i) {
        this.viewHolder = groupInfoView;
        this.data = obj;
        this.position = i;
    }

    @Override
    public void itemClick(ListMenuDialog dialog, int i, View view) {
        // The dialog is not dismissed here; that is left to the callback.
        this.viewHolder.callback.onItemAction(dialog, i, this.data, this.position);
    }
}
