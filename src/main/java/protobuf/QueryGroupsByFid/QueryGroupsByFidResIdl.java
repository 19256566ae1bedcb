/*
 * Top-level reply for a forum's groups: the tbclient Error at tag 1 and this package's DataRes,
 * groups plus permissions, at tag 2.
 */
package protobuf.QueryGroupsByFid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The forum groups reply body. */
public final class QueryGroupsByFidResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * DataRes here resolves to protobuf.QueryGroupsByFid.DataRes. Several packages in this
     * document define their own DataRes, so the package decides which type is meant.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupsByFidResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupsByFidResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupsByFidResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupsByFidResIdl build(boolean flag) {
            return new QueryGroupsByFidResIdl(this, flag);
        }
    }
}
