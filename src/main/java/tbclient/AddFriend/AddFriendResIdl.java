/*
 * Outer Wire message for the add-friend reply, pairing the shared error under tag 1 with this
 * package's DataRes under tag 2.
 */
package tbclient.AddFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The add-friend reply. */
public final class AddFriendResIdl extends Message {
    /**
     * Named in full because a bare Error in this package would resolve to java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private AddFriendResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddFriendResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddFriendResIdl message) {
            super(message);
        }

        @Override
        public AddFriendResIdl build(boolean flag) {
            return new AddFriendResIdl(this, flag);
        }
    }
}
