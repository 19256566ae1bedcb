/*
 * Models the like-list reply with only an error field, so this reply carries a status and no data.
 */
package protobuf.LiveGroupLikeList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-group like-list reply body. */
public final class LiveGroupLikeListResIdl extends Message {
    /**
     * The import makes Error here the tbclient message, shadowing java.lang.Error, and tag 1 fixes
     * its position on the wire.
     */
    @ProtoField(tag = 1)
    public Error error;

    private LiveGroupLikeListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupLikeListResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(LiveGroupLikeListResIdl message) {
            super(message);
        }

        @Override
        public LiveGroupLikeListResIdl build(boolean flag) {
            return new LiveGroupLikeListResIdl(this, flag);
        }
    }
}
