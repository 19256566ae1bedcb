/*
 * Wire protobuf message for the error block that the reply messages share: an integer code plus
 * two strings, errmsg and usermsg, under tags 1 to 3.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * This class name matches java.lang.Error, so other packages import it or write tbclient.Error.
 */
public final class Error extends Message {
    @ProtoField(tag = 1)
    public Integer errorno;
    @ProtoField(tag = 2)
    public String errmsg;
    @ProtoField(tag = 3)
    public String usermsg;

    private Error(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Error> {
        public Integer errorno;
        public String errmsg;
        public String usermsg;

        public Builder() {
        }

        public Builder(Error message) {
            super(message);
        }

        @Override
        public Error build(boolean flag) {
            return new Error(this, flag);
        }
    }
}
