package com.baidu.tieba.live.room;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.message.ResponseRemoveMembersMessage;
import com.baidu.tieba.z;

/**
 * Listener for remove-members socket replies. It closes the room only on the reply to this
 * activity's own pending removal request.
 */
class LiveRoomChatActivity$1 extends e {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$1(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        // The progress bar is hidden first, so every reply ends the wait, even a null one or a
        // reply to another request.
        this.this$0.hideProgressBar();
        if (socketResponsedMessage == null) {
            this.this$0.showToast(z.neterror);
        } else if (socketResponsedMessage.getCmd() == 103112 && (socketResponsedMessage instanceof ResponseRemoveMembersMessage)) {
            Message orginalMessage = socketResponsedMessage.getOrginalMessage();
            if (orginalMessage != null && orginalMessage.equals(this.this$0.mRemoveMemberMessage)) {
                // Command 2001201 is broadcast with the group id before finish(), while
                // mRemoveMemberMessage is still readable.
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001201, Long.valueOf(this.this$0.mRemoveMemberMessage.getGroupId())));
                this.this$0.finish();
            }
        }
    }
}
