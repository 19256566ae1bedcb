/*
 * Wraps the mute DataReq of this package under tag 1 as the request envelope.
 */
package protobuf.LiveGroupOwnerGag;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-group mute request body. */
public final class LiveGroupOwnerGagReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private LiveGroupOwnerGagReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder fields mirror the message fields by name, and build hands the builder to the
     * private constructor, which is the only path to an instance.
     */
    public static final class Builder extends Message.Builder<LiveGroupOwnerGagReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveGroupOwnerGagReqIdl message) {
            super(message);
        }

        @Override
        public LiveGroupOwnerGagReqIdl build(boolean flag) {
            return new LiveGroupOwnerGagReqIdl(this, flag);
        }
    }
}
