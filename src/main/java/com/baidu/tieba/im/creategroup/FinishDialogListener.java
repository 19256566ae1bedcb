/*
 * Handles the positive button of the create-success dialog. Unless the activity came from the
 * excluded source, it first sends a CustomMessage that opens the current account's group list,
 * then dismisses the dialog and finishes the activity, which it reaches through the owning
 * CreateGroupResponseListener.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.atomData.PersonGroupActivityConfig;
import com.baidu.tbadk.core.dialog.BdAlertDialog;

class FinishDialogListener implements BdAlertDialog.OnClickListener {
    final CreateGroupResponseListener owner;

    FinishDialogListener(CreateGroupResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(BdAlertDialog dialog) {
        // the personal group list is not opened when the page was started from source 1012
        if (1012 != this.owner.activity.sourceFrom) {
            this.owner.activity.sendMessage(new CustomMessage(2002001, new PersonGroupActivityConfig(this.owner.activity.getPageContext().getContext(), TbadkApplication.getCurrentAccount(), 0)));
        }
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
