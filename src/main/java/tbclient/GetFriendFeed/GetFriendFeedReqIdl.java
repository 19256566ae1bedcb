/*
 * Request envelope holding this package's DataReq, with its rn and timeline, under tag 1; each
 * build call returns a new message.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The friend-feed request. */
public final class GetFriendFeedReqIdl extends Message {
    /**
     * Resolves to tbclient.GetFriendFeed.DataReq because it sits in this package; no import is
     * needed.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private GetFriendFeedReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetFriendFeedReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetFriendFeedReqIdl message) {
            super(message);
        }

        @Override
        public GetFriendFeedReqIdl build(boolean flag) {
            return new GetFriendFeedReqIdl(this, flag);
        }
    }
}
