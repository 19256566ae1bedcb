/*
 * Handles socket replies for the command the activity registered it with. It always hides the
 * progress bar first. A null reply gives a network error toast. A 103112
 * ResponseRemoveMembersMessage that answers the activity's own removal request broadcasts custom
 * message 2001201, carrying that group id as a Long, and then finishes the activity.
 */
package com.baidu.tieba.live.room;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.message.ResponseRemoveMembersMessage;
import com.baidu.tieba.R;

class LiveRoomChatActivity$1 extends SocketMessageListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$1(LiveRoomChatActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    public void onMessage(SocketResponsedMessage src) {
        this.activity.hideProgressBar();
        if (src == null) {
            this.activity.showToast(R.string.neterror);
        } else if (src.getCmd() == 103112 && (src instanceof ResponseRemoveMembersMessage)) {
            Message requestMsg = src.getOrginalMessage();
            // Matching against the stored mRemoveMemberMessage means only the reply to this
            // activity's own request broadcasts and finishes; a reply with no original message, or
            // to another request, is ignored.
            if (requestMsg != null && requestMsg.equals(this.activity.mRemoveMemberMessage)) {
                CustomResponsedMessage customMessage = new CustomResponsedMessage(2001201, Long.valueOf(this.activity.mRemoveMemberMessage.getGroupId()));
                MessageManager.getInstance().dispatchResponsedMessage(customMessage);
                this.activity.finish();
            }
        }
    }
}
