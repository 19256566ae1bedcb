/*
 * Top-level request for a fore-notice, wrapping this package's DataReq at tag 1 and made only
 * through the nested Builder.
 */
package protobuf.SendForeNotice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The fore-notice request body. */
public final class SendForeNoticeReqIdl extends Message {
    /**
     * The group and the text travel one level down, inside DataReq, not on this body.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private SendForeNoticeReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SendForeNoticeReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(SendForeNoticeReqIdl message) {
            super(message);
        }

        @Override
        public SendForeNoticeReqIdl build(boolean flag) {
            return new SendForeNoticeReqIdl(this, flag);
        }
    }
}
