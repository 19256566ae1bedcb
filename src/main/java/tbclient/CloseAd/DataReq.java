/*
 * Wire protobuf message with a single integer flag under tag 1, sent inside CloseAdReqIdl.
 */
package tbclient.CloseAd;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Closes (1) or opens (0) ads for a member. */
public final class DataReq extends Message {
    /**
     * Boxed Integer, so an unset flag is null rather than 0, which would mean open.
     */
    @ProtoField(tag = 1)
    public Integer vip_close;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer vip_close;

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
