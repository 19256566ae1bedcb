/*
 * Reply payload of the muted-users query, carried as field 2 of UserMuteQueryResIdl next to its
 * error; it holds only the repeated MuteUser list at tag 1.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A page of muted users. */
public final class DataRes extends Message {
    /**
     * One element per muted user in the encoded reply.
     */
    @ProtoField(tag = 1)
    public List<MuteUser> mute_user;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<MuteUser> mute_user;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
