/*
 * Top-level reply for sending a chat message: the tbclient Error at tag 1 and a ChatMsgInfo at tag
 * 2, the same type the request sends.
 */
package protobuf.SendChatMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.ChatMsgInfo;
import tbclient.Error;

/** The send-chat-message reply body: the message as the server kept it (its id and time). */
public final class SendChatMsgResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Because request and reply share ChatMsgInfo, a field added to that type shows up in both
     * directions.
     */
    @ProtoField(tag = 2)
    public ChatMsgInfo data;

    private SendChatMsgResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SendChatMsgResIdl> {
        public Error error;
        public ChatMsgInfo data;

        public Builder() {
        }

        public Builder(SendChatMsgResIdl message) {
            super(message);
        }

        @Override
        public SendChatMsgResIdl build(boolean flag) {
            return new SendChatMsgResIdl(this, flag);
        }
    }
}
