/*
 * Names the group activity to fetch. It sends an Integer id at tag 1 and a from value at tag 2,
 * and both are boxed, so either can be left unset.
 */
package protobuf.GetGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group activity request data. */
public final class DataReq extends Message {
    /**
     * This is an Integer, so the id must fit in 32 signed bits, at most 2147483647.
     */
    @ProtoField(tag = 1)
    public Integer activityId;

    @ProtoField(tag = 2)
    public Integer from;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer activityId;
        public Integer from;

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
