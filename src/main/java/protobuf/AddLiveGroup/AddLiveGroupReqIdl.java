/*
 * The create-live-group request body as a Wire message, holding this package's DataReq at tag 1
 * and created through the nested Builder.
 */
package protobuf.AddLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The create-live-group request body. */
public final class AddLiveGroupReqIdl extends Message {
    /**
     * If this is null, the request is sent without data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private AddLiveGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddLiveGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(AddLiveGroupReqIdl message) {
            super(message);
        }

        @Override
        public AddLiveGroupReqIdl build(boolean flag) {
            return new AddLiveGroupReqIdl(this, flag);
        }
    }
}
