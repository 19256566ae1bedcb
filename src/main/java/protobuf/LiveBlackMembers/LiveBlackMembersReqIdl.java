/*
 * Wraps the black-list DataReq of this package at tag 1 as one nested message.
 */
package protobuf.LiveBlackMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-group black list request body. */
public final class LiveBlackMembersReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so only Builder.build produces a request body, passing its flag
     * through.
     */
    private LiveBlackMembersReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveBlackMembersReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveBlackMembersReqIdl message) {
            super(message);
        }

        @Override
        public LiveBlackMembersReqIdl build(boolean flag) {
            return new LiveBlackMembersReqIdl(this, flag);
        }
    }
}
