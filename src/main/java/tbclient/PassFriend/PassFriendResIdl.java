/*
 * Declares the outer pass-friend reply message and its builder, pairing the shared tbclient.Error
 * under tag 1 with the DataRes payload under tag 2.
 */
package tbclient.PassFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The pass-friend reply. */
public final class PassFriendResIdl extends Message {
    /**
     * Written fully qualified because, without an import, a bare Error in this package would
     * resolve to java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private PassFriendResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PassFriendResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(PassFriendResIdl message) {
            super(message);
        }

        @Override
        public PassFriendResIdl build(boolean flag) {
            return new PassFriendResIdl(this, flag);
        }
    }
}
