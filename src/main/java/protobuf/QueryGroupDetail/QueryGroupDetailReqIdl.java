/*
 * Wraps the QueryGroupDetail DataReq, with its group id and picture sizes, at tag 1.
 */
package protobuf.QueryGroupDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group info request body. */
public final class QueryGroupDetailReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryGroupDetailReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder mirrors the one data field, and build passes the builder to the private
     * constructor, which is the only way to get an instance.
     */
    public static final class Builder extends Message.Builder<QueryGroupDetailReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryGroupDetailReqIdl message) {
            super(message);
        }

        @Override
        public QueryGroupDetailReqIdl build(boolean flag) {
            return new QueryGroupDetailReqIdl(this, flag);
        }
    }
}
