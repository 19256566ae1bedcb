/*
 * The delete-system-message request body as a Wire message, holding this package's DataReq at tag
 * 1 and created through the nested Builder.
 */
package protobuf.DelSystemMessage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The delete-system-message request body. */
public final class DelSystemMessageReqIdl extends Message {
    /**
     * If this is null, the request is sent without data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private DelSystemMessageReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DelSystemMessageReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(DelSystemMessageReqIdl message) {
            super(message);
        }

        @Override
        public DelSystemMessageReqIdl build(boolean flag) {
            return new DelSystemMessageReqIdl(this, flag);
        }
    }
}
