/*
 * Pairs an error status with the DataRes for the group detail in the reply.
 */
package protobuf.QueryGroupDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The group info reply body. */
public final class QueryGroupDetailResIdl extends Message {
    /**
     * Resolves to tbclient.Error through the explicit import, shadowing java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 holds the DataRes with the group, its members, photos and activity, and the user's
     * flags.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupDetailResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupDetailResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupDetailResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupDetailResIdl build(boolean flag) {
            return new QueryGroupDetailResIdl(this, flag);
        }
    }
}
