/*
 * Shows one group activity. onCreate copies the activity id, group id and source from the intent
 * into the model, and registers listeners for the local read (2001123) and the server's 103015 and
 * 103121 replies. It then starts by asking for the locally kept copy. Deleting, from the delete
 * button or from item 1 of the edit menu, goes through the same confirmation dialog, which runs
 * DeleteConfirmListener or DeleteActionListener on its positive button.
 */
package com.baidu.tieba.im.groupActivity;

import android.os.Bundle;
import android.view.View;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.GroupActivityActivityConfig;
import com.baidu.tbadk.core.dialog.AlertDialog;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tieba.R;

/**
 * A group's activity (GroupActivityActivityConfig): the kept copy shows first (2001123), then the
 * IM server's (103015). Its creator may delete it once it has ended (103121).
 */
public class GroupActivityActivity extends BaseActivity<GroupActivityActivity> implements ListDialog.OnItemClickListener {
    GroupActivityModel model;
    GroupActivityView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new GroupActivityModel(this);
        this.model.setActivityId(getIntent().getIntExtra(GroupActivityActivityConfig.ACTIVITY_ID, 0));
        this.model.setGroupId(getIntent().getLongExtra(GroupActivityActivityConfig.GROUP_ID, 0));
        this.model.setFrom(getIntent().getIntExtra(GroupActivityActivityConfig.FROM, 0));
        this.view = new GroupActivityView(this);
        registerListener(new GetActivityLocalListener(this, 2001123));
        registerListener(new ActivityResponseListener(this, 103015));
        registerListener(new ActivityResponseListener(this, 103121));
        // The reply comes back to the listeners registered just above.
        this.model.requestGetLocalActivity(this.model.getActivityId());
    }

    @Override
    public void onClick(View v) {
        if (v == this.view.getBackButton()) {
            finish();
        } else if (v == this.view.getDeleteButton()) {
            confirmDelete(new DeleteConfirmListener(this));
        }
    }

    /** The edit menu: item 1 deletes the activity (the screen to edit one is not part of this app). */
    @Override
    public void itemClick(ListDialog dialog, int position, View v) {
        dialog.dismiss();
        // Any other position only closes the menu.
        if (position == 1) {
            confirmDelete(new DeleteActionListener(this));
        }
    }

    /**
     * Cancel only dismisses the dialog. The given listener runs only when the user confirms with
     * delete.
     */
    private void confirmDelete(AlertDialog.OnClickListener onDelete) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setMessageId(R.string.group_activity_delete_confirm);
        dialog.setPositiveButton(R.string.delete, onDelete);
        dialog.setNegativeButton(R.string.cancel, (AlertDialog.OnClickListener) d -> d.dismiss());
        dialog.create(getPageContext());
        dialog.show();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.view.changeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // The view is released before the base class tears the page down.
        this.view.onDestory();
        super.onDestroy();
    }
}
