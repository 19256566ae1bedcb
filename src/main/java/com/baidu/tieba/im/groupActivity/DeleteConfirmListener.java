/*
 * Confirms a deletion: it dismisses the dialog first, then shows the progress bar and sends the
 * delete request built from the ids stored in the model.
 */
package com.baidu.tieba.im.groupActivity;

class DeleteConfirmListener implements com.baidu.tbadk.core.dialog.AlertDialog.OnClickListener {
    final GroupActivityActivity activity;

    DeleteConfirmListener(GroupActivityActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tbadk.core.dialog.AlertDialog.OnClickListener
    public void onClick(com.baidu.tbadk.core.dialog.AlertDialog dialog) {
        // Dismissing before sending leaves only the progress bar on screen while the delete reply
        // is awaited.
        dialog.dismiss();
        this.activity.showProgressBar();
        this.activity.model.sendDeleteRequest(this.activity.model.getGroupId(), this.activity.model.getActivityId());
    }
}
