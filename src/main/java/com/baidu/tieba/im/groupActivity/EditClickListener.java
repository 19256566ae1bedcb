/*
 * Handles the edit button. It builds the operation list dialog on first use, shows it, and records
 * a click statistic for the page.
 */
package com.baidu.tieba.im.groupActivity;

import android.view.View;

import com.baidu.tbadk.core.util.TiebaStatic;

class EditClickListener implements View.OnClickListener {
    final GroupActivityView view;
    private final GroupActivityActivity activity;

    EditClickListener(GroupActivityView view, GroupActivityActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // showOperationDialog creates the dialog only while the field is null, so it must run
        // before show() or the first click would find no dialog.
        this.view.showOperationDialog();
        this.view.operationDialog.show();
        TiebaStatic.eventStat(this.activity.getPageContext().getPageActivity(), "group_activity_edit", "groupclick", 1, new Object[0]);
    }
}
