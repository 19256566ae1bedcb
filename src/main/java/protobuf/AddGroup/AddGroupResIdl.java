/*
 * The create-group reply as a Wire message: the server's error at tag 1 and the result data at tag
 * 2, created through the nested Builder.
 */
package protobuf.AddGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The create-group reply body. */
public final class AddGroupResIdl extends Message {
    /**
     * Either field can be null when the reply leaves it out, so check it before reading.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private AddGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddGroupResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddGroupResIdl message) {
            super(message);
        }

        @Override
        public AddGroupResIdl build(boolean flag) {
            return new AddGroupResIdl(this, flag);
        }
    }
}
