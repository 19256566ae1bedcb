/*
 * Handles socket replies for loading and deleting a group activity, and updates the screen held in
 * activity. Each reply is matched by reference against the last request of its kind that the model
 * sent, so replies to older requests are dropped. A load reply stores its data in the model and
 * binds it to the view. A delete reply either shows the error or closes the screen.
 */
package com.baidu.tieba.im.groupActivity;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.message.ResponseDelGroupActivityMessage;
import com.baidu.tieba.im.message.ResponseGetGroupActivityMessage;

/**
 * The command id is passed to super, but onMessage still branches on getCmd, so one class covers
 * both the load command and the delete command.
 */
class ActivityResponseListener extends com.baidu.adp.framework.listener.SocketMessageListener {
    final GroupActivityActivity activity;

    ActivityResponseListener(GroupActivityActivity activity, int i) {
        super(i);
        this.activity = activity;
    }

    @Override // com.baidu.adp.framework.listener.SocketMessageListener
    public void onMessage(SocketResponsedMessage socketMessage) {
        String errorText;
        // A null message counts as a network failure: the progress bar is hidden and the generic
        // error toast is shown.
        if (socketMessage == null) {
            this.activity.hideProgressBar();
            this.activity.showToast(ResourceIds.string.neterror);
        } else if (socketMessage.getCmd() == 103015) {
            this.activity.hideProgressBar();
            if (!((Object) socketMessage instanceof ResponseGetGroupActivityMessage)) {
                this.activity.showToast(ResourceIds.string.neterror);
                return;
            }
            ResponseGetGroupActivityMessage msg = (ResponseGetGroupActivityMessage) (Object) socketMessage;
            // This is a reference comparison with the model's last load request. A reply to any
            // other request object is ignored, after the progress bar has already been hidden.
            if (this.activity.model.getSendMsg() == msg.getOrginalMessage()) {
                // Error 2230504 is handled apart from other errors. It shows the server's text, or
                // the network error text if that is blank, and then finishes the activity. Any
                // other nonzero error keeps the screen open and shows the generic toast.
                if (msg.getError() == 2230504) {
                    if (StringUtils.isNull(msg.getErrorString())) {
                        errorText = this.activity.getResources().getString(ResourceIds.string.neterror);
                    } else {
                        errorText = msg.getErrorString();
                    }
                    this.activity.showToast(errorText, false);
                    this.activity.finish();
                } else if (msg.getError() != 0) {
                    this.activity.showToast(ResourceIds.string.neterror);
                } else {
                    this.activity.model.setActivityData(msg.getActivityData());
                    this.activity.view.bindData(msg.getActivityData(), false);
                }
            }
        } else if (socketMessage.getCmd() == 103121) {
            this.activity.hideProgressBar();
            if (!(socketMessage instanceof ResponseDelGroupActivityMessage)) {
                this.activity.showToast(ResourceIds.string.neterror);
                return;
            }
            ResponseDelGroupActivityMessage msg2 = (ResponseDelGroupActivityMessage) socketMessage;
            // The same reference check is made against the model's last delete request. On a
            // nonzero error the server text is preferred over the generic one and the screen stays
            // open. On success a toast is shown and the activity finishes.
            if (this.activity.model.getDelMessage() == msg2.getOrginalMessage()) {
                if (msg2.getError() != 0) {
                    String errorText2;
                    if (StringUtils.isNull(msg2.getErrorString())) {
                        errorText2 = this.activity.getResources().getString(ResourceIds.string.neterror);
                    } else {
                        errorText2 = msg2.getErrorString();
                    }
                    this.activity.showToast(errorText2);
                    return;
                }
                this.activity.showToast(ResourceIds.string.group_activity_delete_succ, false);
                this.activity.finish();
            }
        }
    }
}
