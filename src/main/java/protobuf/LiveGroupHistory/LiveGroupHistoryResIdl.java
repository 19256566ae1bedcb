/*
 * Carries the live-group history reply, with an Error at tag 1 and the DataRes at tag 2. Each is
 * null when its tag is absent.
 */
package protobuf.LiveGroupHistory;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-group history reply body. */
public final class LiveGroupHistoryResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * When present, this holds the group, its histories and hasMore, so callers check it before
     * reading any of them.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private LiveGroupHistoryResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupHistoryResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(LiveGroupHistoryResIdl message) {
            super(message);
        }

        @Override
        public LiveGroupHistoryResIdl build(boolean flag) {
            return new LiveGroupHistoryResIdl(this, flag);
        }
    }
}
