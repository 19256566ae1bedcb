/*
 * Outer request envelope of the muted-users query: its single field at tag 1 wraps a DataReq, so a
 * request is built by first building the DataReq and then setting it here.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The muted-users request. */
public final class UserMuteQueryReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private UserMuteQueryReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UserMuteQueryReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(UserMuteQueryReqIdl message) {
            super(message);
        }

        @Override
        public UserMuteQueryReqIdl build(boolean flag) {
            return new UserMuteQueryReqIdl(this, flag);
        }
    }
}
