/*
 * The let-in request body as a Wire message, holding this package's DataReq at tag 1 and created
 * through the nested Builder.
 */
package protobuf.AddGroupUsers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The let-in request body. */
public final class AddGroupUsersReqIdl extends Message {
    /**
     * If this is null, the request is sent without data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private AddGroupUsersReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddGroupUsersReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(AddGroupUsersReqIdl message) {
            super(message);
        }

        @Override
        public AddGroupUsersReqIdl build(boolean flag) {
            return new AddGroupUsersReqIdl(this, flag);
        }
    }
}
