/*
 * The delete-activity reply as a Wire message. It has only the server's error at tag 1 and no data
 * field, created through the nested Builder.
 */
package protobuf.DelGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The delete-activity reply body. */
public final class DelGroupActivityResIdl extends Message {
    /**
     * Null when the reply leaves the error out.
     */
    @ProtoField(tag = 1)
    public Error error;

    private DelGroupActivityResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DelGroupActivityResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(DelGroupActivityResIdl message) {
            super(message);
        }

        @Override
        public DelGroupActivityResIdl build(boolean flag) {
            return new DelGroupActivityResIdl(this, flag);
        }
    }
}
