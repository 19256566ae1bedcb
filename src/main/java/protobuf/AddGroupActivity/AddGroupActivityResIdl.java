/*
 * The create-activity reply as a Wire message: the server's error at tag 1 and this package's
 * DataRes, with the new activity's ids, at tag 2.
 */
package protobuf.AddGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The create-activity reply body. */
public final class AddGroupActivityResIdl extends Message {
    /**
     * Both fields are boxed message references and can be null when the reply leaves them out.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private AddGroupActivityResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddGroupActivityResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddGroupActivityResIdl message) {
            super(message);
        }

        @Override
        public AddGroupActivityResIdl build(boolean flag) {
            return new AddGroupActivityResIdl(this, flag);
        }
    }
}
