/*
 * Handles the negative button of the create-success dialog. It finishes the activity, opens the
 * new group's card using the id, name and portrait held in the AddGroupInfoData passed to the
 * constructor, then dismisses the dialog.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.GroupCardActivityConfig;
import com.baidu.tbadk.core.dialog.BdAlertDialog;
import com.baidu.tieba.im.data.AddGroupInfoData;

class ShareDialogListener implements BdAlertDialog.OnClickListener {
    final CreateGroupResponseListener owner;
    private final AddGroupInfoData groupInfo;

    ShareDialogListener(CreateGroupResponseListener owner, AddGroupInfoData groupInfo) {
        this.owner = owner;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(BdAlertDialog dialog) {
        // finish only requests that the activity close, so the activity and its page context are
        // still usable for sendMessage on the next line.
        this.owner.activity.finish();
        this.owner.activity.sendMessage(new CustomMessage(2002001, new GroupCardActivityConfig(this.owner.activity.getPageContext().getPageActivity(), this.groupInfo.getGroupId(), this.groupInfo.getName(), this.groupInfo.getPortrait())));
        dialog.dismiss();
    }
}
