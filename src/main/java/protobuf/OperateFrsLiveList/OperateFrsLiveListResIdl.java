/*
 * Pairs an error status with the DataRes that carries a group id.
 */
package protobuf.OperateFrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The forum live-list operation reply body. */
public final class OperateFrsLiveListResIdl extends Message {
    /**
     * Error resolves to tbclient.Error through the explicit import, not to java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private OperateFrsLiveListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<OperateFrsLiveListResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(OperateFrsLiveListResIdl message) {
            super(message);
        }

        /**
         * build hands the builder and the flag to the private constructor, so a Builder is the
         * only way to create this reply.
         */
        @Override
        public OperateFrsLiveListResIdl build(boolean flag) {
            return new OperateFrsLiveListResIdl(this, flag);
        }
    }
}
