/*
 * Top-level request for updating a live group, wrapping this package's DataReq at tag 1 and made
 * only through the nested Builder.
 */
package protobuf.UpdateLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The update-live-group request body. */
public final class UpdateLiveGroupReqIdl extends Message {
    /**
     * Name, intro and portrait travel inside DataReq, and this body holds nothing else.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private UpdateLiveGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateLiveGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(UpdateLiveGroupReqIdl message) {
            super(message);
        }

        @Override
        public UpdateLiveGroupReqIdl build(boolean flag) {
            return new UpdateLiveGroupReqIdl(this, flag);
        }
    }
}
