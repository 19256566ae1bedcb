/*
 * Acts on a choice in the photo dialog from CreateGroupStepView.showPhotoDialog. Position 0 starts
 * the camera. Position 1 opens the album with the view's writeImagesInfo JSON as its starting
 * selection and request code 12002. The dialog is dismissed first in every case, and any other
 * position does nothing further.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.dialog.BdListDialog;
import com.baidu.tbadk.core.util.CameraUtil;

class OperationItemListener implements BdListDialog.OnItemClickListener {
    final CreateGroupStepView owner;

    OperationItemListener(CreateGroupStepView createGroupStepView) {
        this.owner = createGroupStepView;
    }

    public void itemClick(BdListDialog dialog, int position, View v) {
        dialog.dismiss();
        if (position == 0) {
            CameraUtil.takePhoto(this.owner.activity.getPageContext());
        } else if (position == 1) {
            AlbumActivityConfig config = new AlbumActivityConfig(this.owner.activity.getPageContext().getPageActivity(), this.owner.writeImagesInfo.toJsonString());
            config.setRequestCode(12002);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        }
    }
}
