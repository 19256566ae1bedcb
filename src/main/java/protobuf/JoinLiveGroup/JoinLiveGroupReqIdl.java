/*
 * Wraps the join-live-group DataReq of this same package at tag 1.
 */
package protobuf.JoinLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The join-live-group request body. */
public final class JoinLiveGroupReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so a request body only comes from Builder.build.
     */
    private JoinLiveGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<JoinLiveGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(JoinLiveGroupReqIdl message) {
            super(message);
        }

        @Override
        public JoinLiveGroupReqIdl build(boolean flag) {
            return new JoinLiveGroupReqIdl(this, flag);
        }
    }
}
