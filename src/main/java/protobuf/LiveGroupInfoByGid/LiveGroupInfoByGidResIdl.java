/*
 * Carries a reply as two Wire fields, an error status and the DataRes holding the group, and
 * either may be null.
 */
package protobuf.LiveGroupInfoByGid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-group info reply body. */
public final class LiveGroupInfoByGidResIdl extends Message {
    /**
     * The explicit import makes this tbclient.Error rather than java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 holds the DataRes payload, kept apart from the error in tag 1.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private LiveGroupInfoByGidResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupInfoByGidResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(LiveGroupInfoByGidResIdl message) {
            super(message);
        }

        @Override
        public LiveGroupInfoByGidResIdl build(boolean flag) {
            return new LiveGroupInfoByGidResIdl(this, flag);
        }
    }
}
