/*
 * Wire protobuf message with no tagged fields. Building it through the nested Builder yields a
 * message with no fields of its own.
 */
package tbclient;

import com.squareup.wire.Message;

public final class CommonReq extends Message {
    private CommonReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<CommonReq> {
        public Builder() {
        }

        public Builder(CommonReq message) {
            super(message);
        }

        @Override
        public CommonReq build(boolean flag) {
            return new CommonReq(this, flag);
        }
    }
}
