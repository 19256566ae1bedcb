package protobuf.AddGroupUsers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The let-in request data: the group, the users let in (comma separated) and the notice of their request. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Long groupId;

    /**
     * userIds is one string, not a repeated field, so several users travel joined in this single
     * value.
     */
    @ProtoField(tag = 2)
    public String userIds;

    @ProtoField(tag = 3)
    public String noticeId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long groupId;
        public String userIds;
        public String noticeId;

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
