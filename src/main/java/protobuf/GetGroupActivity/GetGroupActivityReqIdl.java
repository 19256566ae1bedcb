/*
 * Wraps the group activity DataReq at tag 1. The unqualified name resolves to
 * protobuf.GetGroupActivity.DataReq, because no import names another class of that name.
 */
package protobuf.GetGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group activity request body. */
public final class GetGroupActivityReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private GetGroupActivityReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetGroupActivityReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetGroupActivityReqIdl message) {
            super(message);
        }

        /**
         * The flag argument is passed straight to the private constructor, so build is the sole
         * entry point for new request bodies.
         */
        @Override
        public GetGroupActivityReqIdl build(boolean flag) {
            return new GetGroupActivityReqIdl(this, flag);
        }
    }
}
