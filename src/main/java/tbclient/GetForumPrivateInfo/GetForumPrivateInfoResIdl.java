/*
 * Reply envelope pairing a tbclient.Error under tag 1 with this package's DataRes under tag 2.
 */
package tbclient.GetForumPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum-privacy reply. */
public final class GetForumPrivateInfoResIdl extends Message {
    /**
     * Written fully qualified because nothing is imported; a bare Error here would resolve to
     * java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    /**
     * Null when the reply lacks it, so check before reading forum_list or the flags.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetForumPrivateInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetForumPrivateInfoResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetForumPrivateInfoResIdl message) {
            super(message);
        }

        @Override
        public GetForumPrivateInfoResIdl build(boolean flag) {
            return new GetForumPrivateInfoResIdl(this, flag);
        }
    }
}
