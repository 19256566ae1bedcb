/*
 * Wraps the PullMsg DataReq, which carries the user id, at tag 1.
 */
package protobuf.PullMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The pull request body. */
public final class PullMsgReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private PullMsgReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * build passes the builder to the private constructor, which is the one path to a
     * PullMsgReqIdl.
     */
    public static final class Builder extends Message.Builder<PullMsgReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(PullMsgReqIdl message) {
            super(message);
        }

        @Override
        public PullMsgReqIdl build(boolean flag) {
            return new PullMsgReqIdl(this, flag);
        }
    }
}
