/*
 * Top-level reply for the member list: the tbclient Error at tag 1 and this package's DataRes, the
 * list of UserInfo, at tag 2.
 */
package protobuf.QueryGroupUserList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The members reply body. */
public final class QueryGroupUserListResIdl extends Message {
    /**
     * The Error type comes from the tbclient package, and every reply body in this document keeps
     * it at tag 1.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupUserListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupUserListResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupUserListResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupUserListResIdl build(boolean flag) {
            return new QueryGroupUserListResIdl(this, flag);
        }
    }
}
