/*
 * The apply-to-join request data as a Wire message: the group, the inviting user, the applicant's
 * message and the join type.
 */
package protobuf.ApplyJoinGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The apply-to-join request data. */
public final class DataReq extends Message {
    /**
     * The group id is an Integer while the inviter's id is a Long, so the two are not
     * interchangeable when set.
     */
    @ProtoField(tag = 1)
    public Integer groupId;

    @ProtoField(tag = 2)
    public Long inviteUserId;

    @ProtoField(tag = 3)
    public String userMsg;

    /**
     * A boxed int; null leaves the join type out of the request.
     */
    @ProtoField(tag = 4)
    public Integer joinType;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer groupId;
        public Long inviteUserId;
        public String userMsg;
        public Integer joinType;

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
