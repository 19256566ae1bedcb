/*
 * Top-level request for sending a chat message. The shared protobuf.ChatMsgInfo sits directly at
 * tag 1, with no DataReq wrapper in between.
 */
package protobuf.SendChatMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.ChatMsgInfo;

/** The send-chat-message request body: the message. */
public final class SendChatMsgReqIdl extends Message {
    /**
     * The reply's data is the same ChatMsgInfo type, so a sent message and its returned form share
     * one shape.
     */
    @ProtoField(tag = 1)
    public ChatMsgInfo data;

    private SendChatMsgReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SendChatMsgReqIdl> {
        public ChatMsgInfo data;

        public Builder() {
        }

        public Builder(SendChatMsgReqIdl message) {
            super(message);
        }

        @Override
        public SendChatMsgReqIdl build(boolean flag) {
            return new SendChatMsgReqIdl(this, flag);
        }
    }
}
