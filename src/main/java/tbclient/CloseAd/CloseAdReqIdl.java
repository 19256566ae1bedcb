/*
 * Outer Wire message for the close-ad call, wrapping the DataReq that holds the vip_close flag
 * under tag 1. Set the Builder's data field and call build.
 */
package tbclient.CloseAd;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The close-ad request. */
public final class CloseAdReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private CloseAdReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<CloseAdReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(CloseAdReqIdl message) {
            super(message);
        }

        @Override
        public CloseAdReqIdl build(boolean flag) {
            return new CloseAdReqIdl(this, flag);
        }
    }
}
