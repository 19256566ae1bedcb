/*
 * The delete-activity request body as a Wire message, holding this package's DataReq at tag 1 and
 * created through the nested Builder.
 */
package protobuf.DelGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The delete-activity request body. */
public final class DelGroupActivityReqIdl extends Message {
    /**
     * If this is null, the request is sent without data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private DelGroupActivityReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DelGroupActivityReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(DelGroupActivityReqIdl message) {
            super(message);
        }

        @Override
        public DelGroupActivityReqIdl build(boolean flag) {
            return new DelGroupActivityReqIdl(this, flag);
        }
    }
}
