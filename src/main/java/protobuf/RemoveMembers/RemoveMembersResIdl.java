/*
 * Reply for removing members: only the tbclient Error at tag 1, with no data field, built through
 * the nested Builder.
 */
package protobuf.RemoveMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The remove-members reply body. */
public final class RemoveMembersResIdl extends Message {
    /**
     * With error as the sole field, the reply's whole content is whatever the Error holds.
     */
    @ProtoField(tag = 1)
    public Error error;

    private RemoveMembersResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<RemoveMembersResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(RemoveMembersResIdl message) {
            super(message);
        }

        @Override
        public RemoveMembersResIdl build(boolean flag) {
            return new RemoveMembersResIdl(this, flag);
        }
    }
}
