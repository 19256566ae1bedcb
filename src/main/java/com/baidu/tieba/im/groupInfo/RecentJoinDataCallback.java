/*
 * Finishes a group info load once a boolean result arrives. It hides loading, binds the stored
 * response's data to the view with that flag, and records the inverse flag in the model. A null
 * result counts as false.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.util.UiDataCallback;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;

class RecentJoinDataCallback implements UiDataCallback<Boolean> {
    final GroupInfoActivity.GroupInfoActivityHolder holder;
    private final ResponseGroupInfoMessage message;

    RecentJoinDataCallback(GroupInfoActivity.GroupInfoActivityHolder groupInfoActivityHolder, ResponseGroupInfoMessage responseGroupInfoMessage) {
        this.holder = groupInfoActivityHolder;
        this.message = responseGroupInfoMessage;
    }

    @Override
    public void onReturnDataInUI(Boolean bool) {
        if (bool == null) {
            bool = false;
        }
        this.holder.activity.groupInfoView.hideLoading();
        this.holder.activity.groupInfoView.bindGroupInfo(this.message.getData(), bool.booleanValue());
        // Example: true binds the view with true and sets hasRecentJoin to false; null or false
        // gives the model true.
        this.holder.activity.model.setHasRecentJoin(bool.booleanValue() ? false : true);
    }
}
