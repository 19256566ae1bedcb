/*
 * The delete-system-message request data as a Wire message. It names the group and the messages to
 * remove, and it is created through the nested Builder.
 */
package protobuf.DelSystemMessage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The delete-system-message request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer groupId;

    /**
     * The message ids travel together as one string, not as a repeated field.
     */
    @ProtoField(tag = 2)
    public String msgIds;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer groupId;
        public String msgIds;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
