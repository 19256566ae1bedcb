/*
 * Handles the socket reply to a create-group request for CreateGroupStepActivity. It clears the
 * loading state, then shows either the server's error, a failure toast or a success dialog. The
 * success dialog has a positive button handled by FinishDialogListener and a negative button
 * handled by ShareDialogListener. Both listeners reach the activity through this listener's
 * activity field.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.dialog.BdAlertDialog;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.data.AddGroupInfoData;
import com.baidu.tieba.im.message.RequestAddGroupMessage;
import com.baidu.tieba.im.message.ResponseAddGroupMessage;

class CreateGroupResponseListener extends SocketMessageListener {
    final CreateGroupStepActivity activity;

    CreateGroupResponseListener(CreateGroupStepActivity activity, int cmdId) {
        super(cmdId);
        this.activity = activity;
    }

    @Override
    public void onMessage(SocketResponsedMessage message) {
        // 103101: add-group response
        if (message != null && message.getCmd() == 103101) {
            // Loading is cleared before any type or error check, so the progress bar hides even
            // when the reply is a failure or of an unexpected type.
            this.activity.setIsLoading(false);
            if (message instanceof ResponseAddGroupMessage) {
                ResponseAddGroupMessage joinGroupMessage = (ResponseAddGroupMessage) message;
                // A non-zero error code takes priority: the server's text and code go to the
                // activity, and no dialog is shown.
                if (joinGroupMessage.getError() != 0) {
                    this.activity.showErrorMessage(joinGroupMessage.getErrorString(), joinGroupMessage.getError());
                    return;
                }
                RequestAddGroupMessage orgMsg = (RequestAddGroupMessage) joinGroupMessage.getOrginalMessage();
                AddGroupInfoData curGroupInfo = joinGroupMessage.getAddGroupInfo();
                // A reply with no error code but no group info is still treated as a failed
                // creation.
                if (curGroupInfo == null) {
                    this.activity.showToast(ResourceIds.string.group_create_fail);
                    return;
                } else {
                    showSuccessDialog(curGroupInfo);
                    return;
                }
            }
            // Reached only when the command matched but the message is not a
            // ResponseAddGroupMessage.
            this.activity.showToast(ResourceIds.string.group_create_fail);
        }
    }

    private void showSuccessDialog(AddGroupInfoData info) {
        // The dialog body is three parts: a name line, a number line, then the share hint. For
        // example, a group named Foo with id 123 gives the name label, ":Foo", a newline, the
        // number label, ":123", a newline, then the share text.
        String nameStr = this.activity.getResources().getString(ResourceIds.string.group_create_name) + ":" + info.getName() + "\n";
        String numberStr = this.activity.getResources().getString(ResourceIds.string.group_create_number) + ":" + info.getGroupId() + "\n";
        String shareStr = this.activity.getResources().getString(ResourceIds.string.group_create_share);
        BdAlertDialog dialog = new BdAlertDialog(this.activity.getPageContext().getPageActivity());
        dialog.setTitle(ResourceIds.string.group_create_success);
        // Not cancelable, so the dialog closes only through one of its two buttons, and each of
        // those finishes the activity.
        dialog.setCancelable(false);
        dialog.setMessage(nameStr + numberStr + shareStr);
        dialog.setPositiveButton(ResourceIds.string.group_create_step_done_tip, new FinishDialogListener(this));
        dialog.setNegativeButton(ResourceIds.string.group_create_step_share_tip, new ShareDialogListener(this, info));
        dialog.create(this.activity.getPageContext());
        dialog.show();
    }
}
