/*
 * Reply envelope with tbclient.Error under tag 1 and the thread page DataRes under tag 2, each
 * null when the reply leaves it out.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The friend-feed reply. */
public final class GetFriendFeedResIdl extends Message {
    /**
     * Fully qualified since Error is not imported and the bare name would mean java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    /**
     * Check this for null before reading thread_list.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetFriendFeedResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetFriendFeedResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetFriendFeedResIdl message) {
            super(message);
        }

        @Override
        public GetFriendFeedResIdl build(boolean flag) {
            return new GetFriendFeedResIdl(this, flag);
        }
    }
}
