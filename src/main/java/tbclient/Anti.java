/*
 * Wire protobuf message holding a single integer block status under tag 1, made through its nested
 * Builder.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Anti extends Message {
    /**
     * Boxed, so it is null rather than 0 when the field is absent.
     */
    @ProtoField(tag = 1)
    public Integer block_stat;

    private Anti(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Anti> {
        public Integer block_stat;

        public Builder() {
        }

        public Builder(Anti message) {
            super(message);
        }

        @Override
        public Anti build(boolean flag) {
            return new Anti(this, flag);
        }
    }
}
