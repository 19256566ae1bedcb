package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A message of a chat as the IM server sends it: its chat (groupType 1 a group, 2 an official bar,
 * whose id is its forum's, 3 a system group), its id, kind, content, sender and time (seconds).
 */
public final class ChatMsgInfo extends Message {
    /**
     * Tag numbers identify these fields on the wire and must match the server's schema. Every
     * boxed field is null when absent.
     */
    @ProtoField(tag = 1)
    public Long groupId;

    @ProtoField(tag = 2)
    public Integer groupType;

    @ProtoField(tag = 3)
    public Long msgId;

    @ProtoField(tag = 4)
    public Integer msgType;

    @ProtoField(tag = 5)
    public String content;

    @ProtoField(tag = 6)
    public UserInfo userInfo;

    @ProtoField(tag = 7)
    public Long createTime;

    private ChatMsgInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ChatMsgInfo> {
        public Long groupId;
        public Integer groupType;
        public Long msgId;
        public Integer msgType;
        public String content;
        public UserInfo userInfo;
        public Long createTime;

        public Builder() {
        }

        public Builder(ChatMsgInfo message) {
            super(message);
        }

        @Override
        public ChatMsgInfo build(boolean flag) {
            return new ChatMsgInfo(this, flag);
        }
    }
}
