/*
 * Top-level reply for the group place query: the tbclient Error at tag 1 and this package's
 * DataRes, carrying position and business names, at tag 2.
 */
package protobuf.QueryGroupLocation;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The group place reply body. */
public final class QueryGroupLocationResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupLocationResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * Builder(message) passes the message to Message.Builder, and build(flag) turns the builder
     * into a reply through the private constructor.
     */
    public static final class Builder extends Message.Builder<QueryGroupLocationResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupLocationResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupLocationResIdl build(boolean flag) {
            return new QueryGroupLocationResIdl(this, flag);
        }
    }
}
