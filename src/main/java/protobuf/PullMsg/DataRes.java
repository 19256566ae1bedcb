/*
 * Holds the list of ChatMsgInfo messages returned by a pull.
 */
package protobuf.PullMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import protobuf.ChatMsgInfo;

/** The messages the IM server has for the user. */
public final class DataRes extends Message {
    /**
     * Tag 1 holds any number of ChatMsgInfo entries, kept in the order they were decoded.
     */
    @ProtoField(tag = 1)
    public List<ChatMsgInfo> msgs;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<ChatMsgInfo> msgs;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
