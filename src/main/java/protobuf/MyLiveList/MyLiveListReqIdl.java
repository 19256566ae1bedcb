/*
 * Wraps the DataReq of the MyLiveList package at tag 1 as the request body.
 */
package protobuf.MyLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The my live list request body. */
public final class MyLiveListReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private MyLiveListReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder mirrors the single data field, and build goes through the private constructor,
     * which is the only way to get an instance.
     */
    public static final class Builder extends Message.Builder<MyLiveListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(MyLiveListReqIdl message) {
            super(message);
        }

        @Override
        public MyLiveListReqIdl build(boolean flag) {
            return new MyLiveListReqIdl(this, flag);
        }
    }
}
