/*
 * Wraps the like-live-group DataReq of this package at tag 1 for encoding.
 */
package protobuf.IncrLiveGroupLike;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The like-live-group request body. */
public final class IncrLiveGroupLikeReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so only Builder.build creates this body, passing its flag
     * argument through.
     */
    private IncrLiveGroupLikeReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<IncrLiveGroupLikeReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(IncrLiveGroupLikeReqIdl message) {
            super(message);
        }

        @Override
        public IncrLiveGroupLikeReqIdl build(boolean flag) {
            return new IncrLiveGroupLikeReqIdl(this, flag);
        }
    }
}
