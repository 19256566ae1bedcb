/*
 * Top-level request for the official bar history, wrapping this package's DataReq at tag 1 and
 * built only through the nested Builder.
 */
package protobuf.QueryHistoryMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The official bar history request body. */
public final class QueryHistoryMsgReqIdl extends Message {
    /**
     * The wrapper adds no fields of its own, so every query value lives inside DataReq.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryHistoryMsgReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryHistoryMsgReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryHistoryMsgReqIdl message) {
            super(message);
        }

        @Override
        public QueryHistoryMsgReqIdl build(boolean flag) {
            return new QueryHistoryMsgReqIdl(this, flag);
        }
    }
}
