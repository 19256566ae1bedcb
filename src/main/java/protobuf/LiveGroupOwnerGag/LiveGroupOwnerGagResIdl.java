/*
 * Carries only an error in the mute reply, because no data field is defined.
 */
package protobuf.LiveGroupOwnerGag;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-group mute reply body. */
public final class LiveGroupOwnerGagResIdl extends Message {
    /**
     * The import resolves this to tbclient.Error rather than java.lang.Error, and it sits at tag
     * 1.
     */
    @ProtoField(tag = 1)
    public Error error;

    private LiveGroupOwnerGagResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupOwnerGagResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(LiveGroupOwnerGagResIdl message) {
            super(message);
        }

        /**
         * Only build can reach the private constructor, so every instance comes from a Builder.
         */
        @Override
        public LiveGroupOwnerGagResIdl build(boolean flag) {
            return new LiveGroupOwnerGagResIdl(this, flag);
        }
    }
}
