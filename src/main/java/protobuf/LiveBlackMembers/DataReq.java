/*
 * Asks for one slice of a live group's black list: the group id at tag 1, plus start and rn at
 * tags 2 and 3.
 */
package protobuf.LiveBlackMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-group black list request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer groupId;

    /**
     * start and rn are sent exactly as set, and nothing in this class checks for negative or zero
     * values.
     */
    @ProtoField(tag = 2)
    public Integer start;

    @ProtoField(tag = 3)
    public Integer rn;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer groupId;
        public Integer start;
        public Integer rn;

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
