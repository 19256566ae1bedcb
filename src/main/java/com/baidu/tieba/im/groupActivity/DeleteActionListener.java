/*
 * On a dialog click, shows the progress bar and asks the model to delete the current activity
 * using the group and activity ids it holds. The delete branch of the socket listener handles the
 * reply.
 */
package com.baidu.tieba.im.groupActivity;

class DeleteActionListener implements com.baidu.tbadk.core.dialog.AlertDialog.OnClickListener {
    final GroupActivityActivity activity;

    DeleteActionListener(GroupActivityActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tbadk.core.dialog.AlertDialog.OnClickListener
    public void onClick(com.baidu.tbadk.core.dialog.AlertDialog dialog) {
        this.activity.showProgressBar();
        this.activity.model.sendDeleteRequest(this.activity.model.getGroupId(), this.activity.model.getActivityId());
    }
}
