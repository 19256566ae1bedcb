package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.db.ChatRecordDbManager;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.squareup.wire.Wire;

import protobuf.SendChatMsg.SendChatMsgResIdl;

/**
 * The IM server's reply to a chat message sent (202001). A message it took gets the id and time
 * the server gave it and is kept in the IM database with its chat's.
 */
public class ResponseSendChatMessage extends SocketResponsedMessage {
    public ResponseSendChatMessage() {
        super(GroupChatMessage.CMD);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        SendChatMsgResIdl res = new Wire(new Class[0]).parseFrom(bytes, SendChatMsgResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // The sent message is updated only when the server took it and the sent message is at
        // hand.
        if (getError() == 0 && res.data != null && getOrginalMessage() instanceof GroupChatMessage) {
            GroupChatMessage message = (GroupChatMessage) getOrginalMessage();
            // Only the server's id and time are copied; the sent message keeps its content, sender
            // and local state.
            GroupChatMessage kept = GroupChatMessage.from(res.data);
            message.setMsgId(kept.getMsgId());
            message.setTime(kept.getTime());
            // Saved after the id is set, so the record carries the server's id.
            ChatRecordDbManager.getInstance().saveGroupChatMessage(message);
        }
    }
}
