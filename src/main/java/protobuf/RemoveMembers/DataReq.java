/*
 * Request data for removing members from a group: a 64-bit groupId at tag 1 and the ids to remove
 * at tag 2.
 */
package protobuf.RemoveMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The remove-members request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Long groupId;

    /**
     * userIds is one String, not a repeated field, so several ids share a single text value whose
     * format this class does not set.
     */
    @ProtoField(tag = 2)
    public String userIds;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long groupId;
        public String userIds;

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
