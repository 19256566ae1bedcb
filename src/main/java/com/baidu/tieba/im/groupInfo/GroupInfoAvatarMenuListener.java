/*
 * Handles a pick in the avatar list menu. Item 0 takes a photo through the photo helper. Item 1
 * sends message 2002001 with an album config built from the activity's current images, serialized
 * as JSON, and request code 12002.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.core.util.PhotoHelper;

class GroupInfoAvatarMenuListener implements ListMenuDialog.OnItemClickListener {
    final GroupInfoActivity activity;

    GroupInfoAvatarMenuListener(GroupInfoActivity groupInfoActivity) {
        this.activity = groupInfoActivity;
    }

    @Override
    public void itemClick(ListMenuDialog dialog, int i, View view) {
        // The dialog is dismissed before any branch, so for positions other than 0 and 1 picking
        // an item only closes it.
        dialog.dismiss();
        if (i == 0) {
            PhotoHelper.takePhoto(this.activity.getPageContext());
        } else if (i == 1) {
            AlbumActivityConfig albumActivityConfig = new AlbumActivityConfig(this.activity.getPageContext().getPageActivity(), this.activity.writeImagesInfo.toJsonString());
            albumActivityConfig.setRequestCode(12002);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, albumActivityConfig));
        }
    }
}
