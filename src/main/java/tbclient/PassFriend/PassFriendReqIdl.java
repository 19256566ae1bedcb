/*
 * Declares the outer pass-friend request message and its builder; it only wraps a DataReq under
 * tag 1, so a caller builds DataReq first and sets it on this builder before calling
 * build(boolean).
 */
package tbclient.PassFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The pass-friend request. */
public final class PassFriendReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private PassFriendReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PassFriendReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(PassFriendReqIdl message) {
            super(message);
        }

        @Override
        public PassFriendReqIdl build(boolean flag) {
            return new PassFriendReqIdl(this, flag);
        }
    }
}
