/*
 * Outer Wire message for the add-friend call, wrapping the DataReq that names the friend and the
 * note. Set the Builder's data field, then call build.
 */
package tbclient.AddFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The add-friend request. */
public final class AddFriendReqIdl extends Message {
    /**
     * Refers to this package's DataReq, not to the same-named classes in other packages.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private AddFriendReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddFriendReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(AddFriendReqIdl message) {
            super(message);
        }

        @Override
        public AddFriendReqIdl build(boolean flag) {
            return new AddFriendReqIdl(this, flag);
        }
    }
}
