/*
 * Wraps the hot live list DataReq of this same package at tag 1 as one nested message.
 */
package protobuf.HotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The hot live list request body. */
public final class HotLiveListReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so a request body is only obtained through Builder.build.
     */
    private HotLiveListReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<HotLiveListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(HotLiveListReqIdl message) {
            super(message);
        }

        @Override
        public HotLiveListReqIdl build(boolean flag) {
            return new HotLiveListReqIdl(this, flag);
        }
    }
}
