/*
 * Sends the id of the user whose messages are pulled.
 */
package protobuf.PullMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The pull request data: the signed-in user. */
public final class DataReq extends Message {
    /**
     * A Long id at tag 1, the only field in this request data.
     */
    @ProtoField(tag = 1)
    public Long userId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long userId;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
