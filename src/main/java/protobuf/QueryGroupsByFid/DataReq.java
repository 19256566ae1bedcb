/*
 * Request data for the groups of one forum: forumId and forumName at tags 1 and 2, then type,
 * offset and rn as integers at tags 3 to 5.
 */
package protobuf.QueryGroupsByFid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum groups request data. */
public final class DataReq extends Message {
    /**
     * forumId is a 32-bit Integer, so no forum id above 2147483647 fits in this field; forumName
     * is a separate string field beside it.
     */
    @ProtoField(tag = 1)
    public Integer forumId;

    @ProtoField(tag = 2)
    public String forumName;

    @ProtoField(tag = 3)
    public Integer type;

    @ProtoField(tag = 4)
    public Integer offset;

    @ProtoField(tag = 5)
    public Integer rn;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer forumId;
        public String forumName;
        public Integer type;
        public Integer offset;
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
