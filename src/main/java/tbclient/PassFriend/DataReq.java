/*
 * Declares the inner payload of the pass-friend request, a Wire message with a single 64-bit id
 * field, and its builder.
 */
package tbclient.PassFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Whose request to pass. */
public final class DataReq extends Message {
    /**
     * A Long because the id is a 64-bit protobuf value; it is null when not set.
     */
    @ProtoField(tag = 1)
    public Long friend_id;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long friend_id;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
