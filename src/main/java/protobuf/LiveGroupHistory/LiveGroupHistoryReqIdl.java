/*
 * Wraps the history DataReq of this same package at tag 1.
 */
package protobuf.LiveGroupHistory;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-group history request body. */
public final class LiveGroupHistoryReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so request bodies come only from Builder.build.
     */
    private LiveGroupHistoryReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupHistoryReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveGroupHistoryReqIdl message) {
            super(message);
        }

        @Override
        public LiveGroupHistoryReqIdl build(boolean flag) {
            return new LiveGroupHistoryReqIdl(this, flag);
        }
    }
}
