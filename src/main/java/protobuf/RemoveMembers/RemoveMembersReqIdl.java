/*
 * Top-level request for removing members, wrapping this package's DataReq at tag 1. Instances come
 * only from the nested Builder.
 */
package protobuf.RemoveMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The remove-members request body. */
public final class RemoveMembersReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private RemoveMembersReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder holds the same single data field, and build(flag) passes it through the builder
     * to the constructor.
     */
    public static final class Builder extends Message.Builder<RemoveMembersReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(RemoveMembersReqIdl message) {
            super(message);
        }

        @Override
        public RemoveMembersReqIdl build(boolean flag) {
            return new RemoveMembersReqIdl(this, flag);
        }
    }
}
