/*
 * Top-level request for the group place query. It holds this package's DataReq at tag 1 and is
 * created only through the nested Builder, since the constructor is private.
 */
package protobuf.QueryGroupLocation;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group place request body. */
public final class QueryGroupLocationReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryGroupLocationReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * build(flag) hands the builder and the flag to the private constructor, which passes the
     * builder on to Message.
     */
    public static final class Builder extends Message.Builder<QueryGroupLocationReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryGroupLocationReqIdl message) {
            super(message);
        }

        @Override
        public QueryGroupLocationReqIdl build(boolean flag) {
            return new QueryGroupLocationReqIdl(this, flag);
        }
    }
}
