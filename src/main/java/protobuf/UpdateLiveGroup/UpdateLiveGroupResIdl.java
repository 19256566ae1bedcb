/*
 * Wire protobuf message that carries only an error result for the update-live-group call.
 * Instances come from the nested Builder, whose build method calls the private constructor.
 */
package protobuf.UpdateLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The update-live-group reply body. */
public final class UpdateLiveGroupResIdl extends Message {
    /**
     * Tag 1 fixes this field's identity on the wire, so renumbering it would break decoding on the
     * other side.
     */
    @ProtoField(tag = 1)
    public Error error;

    private UpdateLiveGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateLiveGroupResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(UpdateLiveGroupResIdl message) {
            super(message);
        }

        @Override
        public UpdateLiveGroupResIdl build(boolean flag) {
            return new UpdateLiveGroupResIdl(this, flag);
        }
    }
}
