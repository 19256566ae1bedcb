/*
 * The let-in reply as a Wire message. It has only the server's error at tag 1 and no data field,
 * so a reply tells nothing beyond that error.
 */
package protobuf.AddGroupUsers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The let-in reply body. */
public final class AddGroupUsersResIdl extends Message {
    /**
     * Null when the reply leaves the error out.
     */
    @ProtoField(tag = 1)
    public Error error;

    private AddGroupUsersResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddGroupUsersResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(AddGroupUsersResIdl message) {
            super(message);
        }

        @Override
        public AddGroupUsersResIdl build(boolean flag) {
            return new AddGroupUsersResIdl(this, flag);
        }
    }
}
