/*
 * Carries the dismiss-group reply. The reply holds only an Error at tag 1 and declares no data
 * field, so a caller learns the outcome from that Error alone.
 */
package protobuf.DismissGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The dismiss-group reply body. */
public final class DismissGroupResIdl extends Message {
    /**
     * This is null when the encoded reply left out tag 1, so callers check it before reading it.
     */
    @ProtoField(tag = 1)
    public Error error;

    private DismissGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DismissGroupResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(DismissGroupResIdl message) {
            super(message);
        }

        @Override
        public DismissGroupResIdl build(boolean flag) {
            return new DismissGroupResIdl(this, flag);
        }
    }
}
