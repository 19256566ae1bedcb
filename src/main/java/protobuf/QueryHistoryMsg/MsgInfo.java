/*
 * One history entry: sendTime, type and id as Integers at tags 1, 2 and 4, and the message text,
 * content, at tag 3.
 */
package protobuf.QueryHistoryMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One message of an official bar's history. */
public final class MsgInfo extends Message {
    /**
     * sendTime is a 32-bit Integer, and nothing in this class fixes its unit or epoch.
     */
    @ProtoField(tag = 1)
    public Integer sendTime;

    @ProtoField(tag = 2)
    public Integer type;

    @ProtoField(tag = 3)
    public String content;

    /**
     * id sits at tag 4 even though it is declared last; the tags decide the encoding, not the
     * order of the Java fields.
     */
    @ProtoField(tag = 4)
    public Integer id;

    private MsgInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<MsgInfo> {
        public Integer sendTime;
        public Integer type;
        public String content;
        public Integer id;

        public Builder() {
        }

        public Builder(MsgInfo message) {
            super(message);
        }

        @Override
        public MsgInfo build(boolean flag) {
            return new MsgInfo(this, flag);
        }
    }
}
