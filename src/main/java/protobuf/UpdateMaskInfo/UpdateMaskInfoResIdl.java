/*
 * Outer Wire message for the mask reply, holding only the shared tbclient Error. It has no data
 * part, so the error is the whole result.
 */
package protobuf.UpdateMaskInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The mask reply body. */
public final class UpdateMaskInfoResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    private UpdateMaskInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateMaskInfoResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(UpdateMaskInfoResIdl message) {
            super(message);
        }

        @Override
        public UpdateMaskInfoResIdl build(boolean flag) {
            return new UpdateMaskInfoResIdl(this, flag);
        }
    }
}
