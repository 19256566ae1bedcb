/*
 * The delete-system-message reply as a Wire message. It has only the server's error at tag 1 and
 * no data field, created through the nested Builder.
 */
package protobuf.DelSystemMessage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The delete-system-message reply body. */
public final class DelSystemMessageResIdl extends Message {
    /**
     * Null when the reply leaves the error out.
     */
    @ProtoField(tag = 1)
    public Error error;

    private DelSystemMessageResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DelSystemMessageResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(DelSystemMessageResIdl message) {
            super(message);
        }

        @Override
        public DelSystemMessageResIdl build(boolean flag) {
            return new DelSystemMessageResIdl(this, flag);
        }
    }
}
