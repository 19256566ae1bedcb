/*
 * Pairs an error status with the list DataRes in the reply.
 */
package protobuf.MyLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The my live list reply body. */
public final class MyLiveListResIdl extends Message {
    /**
     * Refers to tbclient.Error through the import, shadowing java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 holds the groups list and the hasMore value from this package's DataRes.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private MyLiveListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<MyLiveListResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(MyLiveListResIdl message) {
            super(message);
        }

        @Override
        public MyLiveListResIdl build(boolean flag) {
            return new MyLiveListResIdl(this, flag);
        }
    }
}
