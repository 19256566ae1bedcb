/*
 * Top-level reply for a user's groups: the tbclient Error at tag 1 and this package's DataRes list
 * at tag 2, made through the nested Builder.
 */
package protobuf.QueryGroupsByUid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The groups-of-a-user reply body. */
public final class QueryGroupsByUidResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupsByUidResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder mirrors the two message fields one for one, and build(flag) passes the builder
     * to the private constructor.
     */
    public static final class Builder extends Message.Builder<QueryGroupsByUidResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupsByUidResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupsByUidResIdl build(boolean flag) {
            return new QueryGroupsByUidResIdl(this, flag);
        }
    }
}
