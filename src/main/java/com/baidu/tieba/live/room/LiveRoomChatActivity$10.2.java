/*
 * Handles the 107107 reply to sending a fore notice from the reminder dialog. It hides the
 * progress bar and re-enables the dialog's cancel and send buttons first, so the user can act
 * again whatever the outcome. On error it shows the server's user message, or a network error
 * toast when that message is empty, and sets canSendForeNotice back to true. On success it shows
 * the message, sets the flag to false and dismisses the dialog if there is one.
 */
package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.message.SendForeNoticeResponseMessage;
import com.baidu.tieba.R;

class LiveRoomChatActivity$10 extends SocketMessageListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$10(LiveRoomChatActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    public void onMessage(SocketResponsedMessage message) {
        this.activity.hideProgressBar();
        if (this.activity.mReminderDialog != null) {
            this.activity.mReminderDialog.mCancel.setEnabled(true);
            this.activity.mReminderDialog.mSend.setEnabled(true);
        }
        if (message != null) {
            // A null reply or any other command changes no flag and shows no toast.
            if (message.getCmd() == 107107) {
                if (message instanceof SendForeNoticeResponseMessage) {
                    SendForeNoticeResponseMessage response = (SendForeNoticeResponseMessage) message;
                    if (response.hasError()) {
                        if (TextUtils.isEmpty(response.getUserMsg())) {
                            this.activity.showToast(R.string.neterror);
                        } else {
                            this.activity.showToast(response.getUserMsg());
                        }
                        this.activity.canSendForeNotice = true;
                        return;
                    }
                    this.activity.showToast(response.getUserMsg());
                    this.activity.canSendForeNotice = false;
                    if (this.activity.mReminderDialog != null) {
                        this.activity.mReminderDialog.dismiss();
                        return;
                    }
                    return;
                }
                // A 107107 reply that is not a SendForeNoticeResponseMessage is reported as a
                // network error, and canSendForeNotice stays as it was.
                this.activity.showToast(R.string.neterror);
            }
        }
    }
}
