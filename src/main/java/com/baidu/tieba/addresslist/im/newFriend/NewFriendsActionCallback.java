/*
 * Reacts to the outcome of a FriendActionTask on behalf of the activity.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.tbadk.TbadkSettings;
import com.baidu.tbadk.core.dialog.BdToast;

class NewFriendsActionCallback implements FriendActionTask.ResultListener {
    final NewFriendsActivity activity;

    NewFriendsActionCallback(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // com.baidu.tieba.addresslist.im.newFriend.FriendActionTask.ResultListener
    public void onSuccess(String str) {
        this.activity.refreshList();
        TbadkSettings.getInst().saveBoolean(this.activity.settingKey, true);
    }

    @Override // com.baidu.tieba.addresslist.im.newFriend.FriendActionTask.ResultListener
    public void onFailure(String str) {
        this.activity.friendsView.completePullRefresh();
        this.activity.friendsView.setData(null);
        BdToast.show(this.activity.getPageContext().getPageActivity(), str);
    }
}
