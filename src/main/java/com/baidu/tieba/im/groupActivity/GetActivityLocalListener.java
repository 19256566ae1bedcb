/*
 * Handles the reply to the local activity lookup and then moves on to a server request. When
 * cached data arrives without error, it is bound at once with fromLocal true, which keeps one-time
 * tips back, and is stored in the model before the server load is sent.
 */
package com.baidu.tieba.im.groupActivity;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.message.ResponseGetGroupActivityLocalMessage;

class GetActivityLocalListener extends CustomMessageListener {
    final GroupActivityActivity activity;

    GetActivityLocalListener(GroupActivityActivity activity, int i) {
        super(i);
        this.activity = activity;
    }

    @Override // com.baidu.adp.framework.listener.CustomMessageListener
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        // A reply of an unexpected type still triggers the server load, so the screen is not left
        // waiting without data.
        if (!(responsedMessage instanceof ResponseGetGroupActivityLocalMessage)) {
            this.activity.model.sendMessage(this.activity.model.getActivityId());
        } else {
            ResponseGetGroupActivityLocalMessage localMessage = (ResponseGetGroupActivityLocalMessage) responsedMessage;
            // Replies to any request other than the model's last local one are ignored and trigger
            // no server load.
            if (this.activity.model.getLocalSendMsg() == localMessage.getOrginalMessage()) {
                if (localMessage.getError() != 0) {
                    this.activity.model.sendMessage(this.activity.model.getActivityId());
                    return;
                }
                this.activity.view.bindData(localMessage.getActivityData(), true);
                this.activity.model.setActivityData(localMessage.getActivityData());
                this.activity.model.sendMessage(this.activity.model.getActivityId());
            }
        }
    }
}
