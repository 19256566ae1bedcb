/*
 * Request data for one group's member list. It is keyed by a 64-bit groupId at tag 1, with offset,
 * rn and orderType as 32-bit integers at tags 2 to 4.
 */
package protobuf.QueryGroupUserList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The members request data: a page of the members in an order. */
public final class DataReq extends Message {
    /**
     * groupId is a Long here, while the fore-notice, live-group subscribe and live-group update
     * requests carry their group ids as Integer.
     */
    @ProtoField(tag = 1)
    public Long groupId;

    @ProtoField(tag = 2)
    public Integer offset;

    @ProtoField(tag = 3)
    public Integer rn;

    @ProtoField(tag = 4)
    public Integer orderType;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long groupId;
        public Integer offset;
        public Integer rn;
        public Integer orderType;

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
