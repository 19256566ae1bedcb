/*
 * Updates the live-group subscription state from the 107105 reply. Success flips
 * getCurrentModel().mIsSubcribed and the view's more control through updateMore, with a toast for
 * each direction. Any failure sets updateMore(false) and leaves the flag unchanged.
 */
package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.message.ResponseSubscribeLiveGroupMessage;
import com.baidu.tieba.R;

class LiveRoomChatActivity$11 extends SocketMessageListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$11(LiveRoomChatActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    public void onMessage(SocketResponsedMessage message) {
        // A reply with any other command only resets the more control to false and shows no toast.
        if (message.getCmd() != 107105) {
            this.activity.getCurrentView().updateMore(false);
        } else if (message instanceof ResponseSubscribeLiveGroupMessage) {
            ResponseSubscribeLiveGroupMessage res = (ResponseSubscribeLiveGroupMessage) message;
            if (res.getError() != 0) {
                this.activity.getCurrentView().updateMore(false);
                // A positive error code shows the server's error string, and stays silent if that
                // string is empty; a negative code shows the generic network error toast instead.
                if (res.getError() > 0) {
                    if (!TextUtils.isEmpty(res.getErrorString())) {
                        this.activity.showToast(res.getErrorString());
                    }
                } else {
                    this.activity.showToast(R.string.neterror);
                }
            } else if (this.activity.getCurrentModel().mIsSubcribed) {
                this.activity.getCurrentModel().mIsSubcribed = false;
                this.activity.getCurrentView().updateMore(false);
                this.activity.showToast(R.string.live_room_cancel_attention);
            } else {
                this.activity.getCurrentModel().mIsSubcribed = true;
                this.activity.getCurrentView().updateMore(true);
                this.activity.showToast(R.string.live_room_attentioned);
            }
        } else {
            // A 107105 reply of an unexpected class counts as a failure: the more control resets
            // and a network error toast is shown.
            this.activity.getCurrentView().updateMore(false);
            this.activity.showToast(R.string.neterror);
        }
    }
}
