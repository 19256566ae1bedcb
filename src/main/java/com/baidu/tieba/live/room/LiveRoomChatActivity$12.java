package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupOwnerGagMessage;
import com.baidu.tieba.z;

class LiveRoomChatActivity$12 extends e {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$12(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Handles the owner mute reply. A null or wrong-typed reply shows neterror, because instanceof
     * is false for null.
     */
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        this.this$0.hideProgressBar();
        if (!(socketResponsedMessage instanceof ResponseLiveGroupOwnerGagMessage)) {
            this.this$0.showToast(z.neterror);
            return;
        }
        ResponseLiveGroupOwnerGagMessage responseLiveGroupOwnerGagMessage = (ResponseLiveGroupOwnerGagMessage) socketResponsedMessage;
        if (responseLiveGroupOwnerGagMessage.hasError()) {
            // Server text is shown only for a positive error code with non-empty text; every other
            // error shows neterror.
            if (responseLiveGroupOwnerGagMessage.getError() <= 0 || TextUtils.isEmpty(responseLiveGroupOwnerGagMessage.getErrorString())) {
                this.this$0.showToast(z.neterror);
            } else {
                this.this$0.showToast(responseLiveGroupOwnerGagMessage.getErrorString());
            }
            return;
        }
        // The success text comes from the original request, not the reply. Only type 1 requests
        // produce a toast; other types succeed silently.
        Message orginalMessage = responseLiveGroupOwnerGagMessage.getOrginalMessage();
        if (orginalMessage instanceof RequestLiveGroupOwnerGagMessage) {
            RequestLiveGroupOwnerGagMessage requestLiveGroupOwnerGagMessage = (RequestLiveGroupOwnerGagMessage) orginalMessage;
            if (requestLiveGroupOwnerGagMessage.getType() == 1) {
                String userNames = requestLiveGroupOwnerGagMessage.getUserNames();
                if (TextUtils.isEmpty(userNames)) {
                    this.this$0.showToast(z.live_chat_room_mute_success);
                } else {
                    // The toast is the user names immediately followed by the success text, with
                    // no separator added.
                    this.this$0.showToast(new StringBuilder(String.valueOf(userNames)).append(this.this$0.getPageContext().getString(z.live_chat_room_mute_success)).toString());
                }
            }
        }
    }
}
