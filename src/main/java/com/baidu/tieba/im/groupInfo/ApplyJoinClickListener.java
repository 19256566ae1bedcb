/*
 * Handles clicks on the apply-to-join-group screen: the send button builds a join request from the
 * activity's fields and sends it, and the back view closes the screen. JoinGroupResponseListener
 * later handles the reply to that request.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.adp.lib.convert.NumberConvertUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tieba.ResourceIds;

class ApplyJoinClickListener implements View.OnClickListener {
    final ApplyJoinGroupActivity activity;

    ApplyJoinClickListener(ApplyJoinGroupActivity applyJoinGroupActivity) {
        this.activity = applyJoinGroupActivity;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.equals(this.activity.sendButton)) {
                if (NetworkUtils.isNetworkAvailable()) {
                    RequestJoinGroupMessage joinGroupRequestMessage = new RequestJoinGroupMessage();
                    // groupID is held as a string; if it does not parse as an int, the request
                    // carries group id 0.
                    joinGroupRequestMessage.setGroupId(NumberConvertUtils.toInt(this.activity.groupID, 0));
                    joinGroupRequestMessage.setUserMsg(this.activity.contentEditText.getText().toString());
                    joinGroupRequestMessage.setJoinType(this.activity.joinType);
                    joinGroupRequestMessage.setInviteUserId(this.activity.inviteUserId);
                    // Disabling send before dispatch stops a second request while one is pending;
                    // JoinGroupResponseListener turns the button back on only when the reply is an
                    // error.
                    this.activity.sendButton.setEnabled(false);
                    this.activity.sendMessage(joinGroupRequestMessage);
                    return;
                }
                // With no network nothing is sent and the button is left as it was, so the user
                // can retry.
                this.activity.showToast(ResourceIds.string.neterror);
            } else if (v.equals(this.activity.back)) {
                this.activity.finish();
            }
        }
    }
}
