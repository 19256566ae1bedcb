/*
 * Reply for a fore-notice, holding only the tbclient Error at tag 1 and built through the nested
 * Builder.
 */
package protobuf.SendForeNotice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The fore-notice reply body. */
public final class SendForeNoticeResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    private SendForeNoticeResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * build(flag) passes the builder and the flag to the private constructor, the single path to
     * an instance.
     */
    public static final class Builder extends Message.Builder<SendForeNoticeResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(SendForeNoticeResIdl message) {
            super(message);
        }

        @Override
        public SendForeNoticeResIdl build(boolean flag) {
            return new SendForeNoticeResIdl(this, flag);
        }
    }
}
