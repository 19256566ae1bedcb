/*
 * Handles the reply to a RequestLiveGroupOwnerGagMessage after hiding the progress bar. An error
 * shows the server's error string only when the code is positive and the string is not empty;
 * otherwise it shows the network error toast. On success it reads the original request to build
 * the confirmation, and only type 1 produces a toast. A reply of any other class shows the network
 * error toast.
 */
package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupOwnerGagMessage;
import com.baidu.tieba.R;

class LiveRoomChatActivity$12 extends SocketMessageListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$12(LiveRoomChatActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    public void onMessage(SocketResponsedMessage message) {
        this.activity.hideProgressBar();
        if (message instanceof ResponseLiveGroupOwnerGagMessage) {
            ResponseLiveGroupOwnerGagMessage responseMessage = (ResponseLiveGroupOwnerGagMessage) message;
            if (responseMessage.hasError()) {
                // For example, error -1, or error 5 with an empty error string, both fall back to
                // neterror.
                if (responseMessage.getError() <= 0 || TextUtils.isEmpty(responseMessage.getErrorString())) {
                    this.activity.showToast(R.string.neterror);
                    return;
                } else {
                    this.activity.showToast(responseMessage.getErrorString());
                    return;
                }
            }
            Message requestMsg = responseMessage.getOrginalMessage();
            if (requestMsg instanceof RequestLiveGroupOwnerGagMessage) {
                RequestLiveGroupOwnerGagMessage requestMessage = (RequestLiveGroupOwnerGagMessage) requestMsg;
                // Other request types, or an original message of another class, succeed with no
                // toast.
                if (requestMessage.getType() == 1) {
                    String userName = requestMessage.getUserNames();
                    if (!TextUtils.isEmpty(userName)) {
                        // The user names are joined straight onto the live_chat_room_mute_success
                        // text with no separator; when the names are empty, that text is shown
                        // alone.
                        this.activity.showToast(userName + this.activity.getPageContext().getString(R.string.live_chat_room_mute_success));
                        return;
                    } else {
                        this.activity.showToast(R.string.live_chat_room_mute_success);
                        return;
                    }
                }
                return;
            }
            return;
        }
        this.activity.showToast(R.string.neterror);
    }
}
