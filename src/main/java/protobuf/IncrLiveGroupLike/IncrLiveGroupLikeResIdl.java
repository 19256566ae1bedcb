/*
 * Carries the like-live-group reply, with an Error at tag 1 and the DataRes at tag 2. Each is null
 * when its tag is absent.
 */
package protobuf.IncrLiveGroupLike;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The like-live-group reply body. */
public final class IncrLiveGroupLikeResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * This holds the updated group and the type values, so the caller reads the outcome from it
     * after checking error.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private IncrLiveGroupLikeResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<IncrLiveGroupLikeResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(IncrLiveGroupLikeResIdl message) {
            super(message);
        }

        @Override
        public IncrLiveGroupLikeResIdl build(boolean flag) {
            return new IncrLiveGroupLikeResIdl(this, flag);
        }
    }
}
