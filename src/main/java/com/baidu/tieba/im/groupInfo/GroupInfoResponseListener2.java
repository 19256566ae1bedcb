/*
 * Handles responses with cmd 2001102 for the group info screen. A null response hides loading and
 * shows a network-error toast. A wrongly typed or failed response calls the model's sendMessage
 * again with the current group id and from value. A successful response for the current group
 * loads images and hands the data to both the model and the view. Responses with any other cmd are
 * ignored.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.RequestGroupInfoLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;

class GroupInfoResponseListener2 extends CustomMessageListener {
    final GroupInfoActivity activity;

    GroupInfoResponseListener2(GroupInfoActivity groupInfoActivity, int i) {
        super(i);
        this.activity = groupInfoActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        if (customResponsedMessage == null) {
            this.activity.groupInfoView.hideLoading();
            this.activity.showToast(R.string.neterror);
        } else if (customResponsedMessage.getCmd() == 2001102) {
            // A response of another type is treated like a failure and falls back to sendMessage.
            if (!(customResponsedMessage instanceof ResponseGroupInfoLocalMessage)) {
                this.activity.model.sendMessage(this.activity.model.getGroupId(), this.activity.model.getFrom());
                return;
            }
            ResponseGroupInfoLocalMessage responseGroupInfoLocalMessage = (ResponseGroupInfoLocalMessage) customResponsedMessage;
            // ignore responses that belong to another group
            if (responseGroupInfoLocalMessage.getOrginalMessage() != null && ((RequestGroupInfoLocalMessage) responseGroupInfoLocalMessage.getOrginalMessage()).getGroupId() != this.activity.model.getGroupId()) {
                return;
            }
            // Reaching here means either no original request was attached or its group id matched.
            // A nonzero error takes the same fallback as a wrongly typed response.
            if (responseGroupInfoLocalMessage.getError() != 0) {
                this.activity.model.sendMessage(this.activity.model.getGroupId(), this.activity.model.getFrom());
                return;
            }
            // loadImage runs before the data is stored. The model and the view then receive the
            // same data object.
            this.activity.loadImage();
            this.activity.model.setData(responseGroupInfoLocalMessage.getData());
            this.activity.groupInfoView.setData(responseGroupInfoLocalMessage.getData());
        }
    }
}
