/*
 * Wire protobuf message with the target user id and a free-text note for a friend request; it
 * reaches the server inside AddFriendReqIdl.
 */
package tbclient.AddFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Whom to ask, and the note that goes with the request. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Long friend_id;

    /**
     * This field named message is distinct from the Builder constructor parameter of the same
     * name, which is the DataReq being copied.
     */
    @ProtoField(tag = 2)
    public String message;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long friend_id;
        public String message;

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
