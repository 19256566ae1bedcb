/*
 * Top-level request for the member list, wrapping this package's DataReq at tag 1. The private
 * constructor makes the nested Builder the one way to get an instance.
 */
package protobuf.QueryGroupUserList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The members request body. */
public final class QueryGroupUserListReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryGroupUserListReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * Setting data on this Builder and then calling build(flag) is the path to a request instance.
     */
    public static final class Builder extends Message.Builder<QueryGroupUserListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryGroupUserListReqIdl message) {
            super(message);
        }

        @Override
        public QueryGroupUserListReqIdl build(boolean flag) {
            return new QueryGroupUserListReqIdl(this, flag);
        }
    }
}
