/*
 * Handles the team request's answer whether it arrives over HTTP or over the socket, as the two
 * ids passed to the constructor. Either response type writes its team info into the model, and
 * then the callback gets the model's built row list with fromNetwork true, plus the response's
 * error code and text.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;

class BawuTeamHttpListener extends NetMessageListener {
    final BawuTeamInfoModel model;

    BawuTeamHttpListener(BawuTeamInfoModel bawuTeamInfoModel, int i, int i2) {
        super(i, i2);
        this.model = bawuTeamInfoModel;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        // Responses of any other type are ignored entirely.
        if (responsedMessage != null && ((responsedMessage instanceof BawuTeamHttpResponseMessage) || (responsedMessage instanceof BawuTeamSocketResponseMessage))) {
            if (responsedMessage instanceof BawuTeamHttpResponseMessage) {
                BawuTeamHttpResponseMessage httpResponseMessage = (BawuTeamHttpResponseMessage) responsedMessage;
                this.model.mBawuTeamInfo = httpResponseMessage.getBawuTeamInfo();
            } else if (responsedMessage instanceof BawuTeamSocketResponseMessage) {
                BawuTeamSocketResponseMessage socketResponseMessage = (BawuTeamSocketResponseMessage) responsedMessage;
                this.model.mBawuTeamInfo = socketResponseMessage.getBawuTeamInfo();
            }
            // The callback also runs on errors, with whatever team info the response carried;
            // buildList turns a null team into a null list.
            if (this.model.callback != null) {
                this.model.callback.onTeamLoaded(this.model.buildList(this.model.mBawuTeamInfo), true, responsedMessage.getError(), responsedMessage.getErrorString());
            }
        }
    }
}
