/*
 * Outer Wire message for the mask request, wrapping one DataReq under tag 1. A caller fills the
 * Builder's data field before calling build.
 */
package protobuf.UpdateMaskInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The mask request body. */
public final class UpdateMaskInfoReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private UpdateMaskInfoReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateMaskInfoReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message by handing it to the library's builder
         * constructor.
         */
        public Builder(UpdateMaskInfoReqIdl message) {
            super(message);
        }

        @Override
        public UpdateMaskInfoReqIdl build(boolean flag) {
            return new UpdateMaskInfoReqIdl(this, flag);
        }
    }
}
