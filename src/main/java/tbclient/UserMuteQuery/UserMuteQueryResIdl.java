/*
 * Outer reply envelope of the muted-users query: the shared tbclient.Error at tag 1 and the
 * DataRes page at tag 2, read field by field once decoded.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The muted-users reply. */
public final class UserMuteQueryResIdl extends Message {
    /**
     * The same tbclient.Error type that other reply envelopes such as StorypageResIdl carry.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private UserMuteQueryResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UserMuteQueryResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(UserMuteQueryResIdl message) {
            super(message);
        }

        @Override
        public UserMuteQueryResIdl build(boolean flag) {
            return new UserMuteQueryResIdl(this, flag);
        }
    }
}
