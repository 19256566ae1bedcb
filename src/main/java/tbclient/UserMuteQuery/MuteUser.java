/*
 * One entry of the muted-users reply list in DataRes: the muted user's id, name and portrait
 * string at tags 1 to 3, built through the nested Builder.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A muted user. */
public final class MuteUser extends Message {
    /**
     * Long id, the same type as user_id in DataReq and id in tbclient.User.
     */
    @ProtoField(tag = 1)
    public Long user_id;

    @ProtoField(tag = 2)
    public String user_name;

    @ProtoField(tag = 3)
    public String portrait;

    private MuteUser(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<MuteUser> {
        public Long user_id;
        public String user_name;
        public String portrait;

        public Builder() {
        }

        public Builder(MuteUser message) {
            super(message);
        }

        @Override
        public MuteUser build(boolean flag) {
            return new MuteUser(this, flag);
        }
    }
}
