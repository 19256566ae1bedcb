/*
 * Top-level request for a live group subscription, wrapping this package's DataReq at tag 1 and
 * made only through the nested Builder.
 */
package protobuf.SubscribeLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The subscribe-live-group request body. */
public final class SubscribeLiveGroupReqIdl extends Message {
    /**
     * The encoded bytes hold tag 1 here and the tags inside DataReq, so these numbers must stay
     * fixed.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private SubscribeLiveGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SubscribeLiveGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(SubscribeLiveGroupReqIdl message) {
            super(message);
        }

        @Override
        public SubscribeLiveGroupReqIdl build(boolean flag) {
            return new SubscribeLiveGroupReqIdl(this, flag);
        }
    }
}
