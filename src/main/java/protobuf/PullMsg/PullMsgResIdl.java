/*
 * Pairs an error status with the DataRes that holds the pulled ChatMsgInfo messages.
 */
package protobuf.PullMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The pull reply and push body. */
public final class PullMsgResIdl extends Message {
    /**
     * The import makes this tbclient.Error, not java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 holds the DataRes with the list of messages.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private PullMsgResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PullMsgResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(PullMsgResIdl message) {
            super(message);
        }

        @Override
        public PullMsgResIdl build(boolean flag) {
            return new PullMsgResIdl(this, flag);
        }
    }
}
