/*
 * Top-level reply for the official bar history: the tbclient Error at tag 1 and this package's
 * DataRes of MsgInfo entries at tag 2.
 */
package protobuf.QueryHistoryMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The official bar history reply body. */
public final class QueryHistoryMsgResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * data is a separate optional field from error, so a decoded reply can hold either one, both
     * or neither.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private QueryHistoryMsgResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryHistoryMsgResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryHistoryMsgResIdl message) {
            super(message);
        }

        @Override
        public QueryHistoryMsgResIdl build(boolean flag) {
            return new QueryHistoryMsgResIdl(this, flag);
        }
    }
}
