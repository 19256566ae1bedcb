/*
 * Reply for a live group subscription, holding only the tbclient Error at tag 1 and built through
 * the nested Builder.
 */
package protobuf.SubscribeLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The subscribe-live-group reply body. */
public final class SubscribeLiveGroupResIdl extends Message {
    /**
     * No data comes back, so the Error field is the whole result of the call.
     */
    @ProtoField(tag = 1)
    public Error error;

    private SubscribeLiveGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SubscribeLiveGroupResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(SubscribeLiveGroupResIdl message) {
            super(message);
        }

        @Override
        public SubscribeLiveGroupResIdl build(boolean flag) {
            return new SubscribeLiveGroupResIdl(this, flag);
        }
    }
}
