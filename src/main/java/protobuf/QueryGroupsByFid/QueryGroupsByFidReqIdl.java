/*
 * Top-level request for a forum's groups, holding this package's DataReq at tag 1 and built only
 * through the nested Builder.
 */
package protobuf.QueryGroupsByFid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum groups request body. */
public final class QueryGroupsByFidReqIdl extends Message {
    /**
     * Keep the tag at 1, because the encoded bytes carry the number, not the field name.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryGroupsByFidReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupsByFidReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryGroupsByFidReqIdl message) {
            super(message);
        }

        @Override
        public QueryGroupsByFidReqIdl build(boolean flag) {
            return new QueryGroupsByFidReqIdl(this, flag);
        }
    }
}
