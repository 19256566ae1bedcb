/*
 * Asks for a live room's intro by a single Integer group id at tag 1.
 */
package protobuf.LiveRoomIntro;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-room intro request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer groupId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder holds the same field, and build passes the builder and the flag to the private
     * constructor.
     */
    public static final class Builder extends Message.Builder<DataReq> {
        public Integer groupId;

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
