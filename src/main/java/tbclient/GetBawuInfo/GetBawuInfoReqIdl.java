/*
 * Outer Wire message wrapping this package's DataReq under tag 1. A caller sets the Builder's data
 * field, then calls build for the message.
 */
package tbclient.GetBawuInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The managers-team request body.
 */
public final class GetBawuInfoReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private GetBawuInfoReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetBawuInfoReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetBawuInfoReqIdl message) {
            super(message);
        }

        @Override
        public GetBawuInfoReqIdl build(boolean flag) {
            return new GetBawuInfoReqIdl(this, flag);
        }
    }
}
