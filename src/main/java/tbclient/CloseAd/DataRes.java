/*
 * Wire protobuf message that returns the ad setting as a nested tbclient.VipCloseAd message under
 * tag 1, inside CloseAdResIdl.
 */
package tbclient.CloseAd;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The member's ad setting after the change. */
public final class DataRes extends Message {
    /**
     * Named with its package because this file imports nothing from tbclient.
     */
    @ProtoField(tag = 1)
    public tbclient.VipCloseAd vip_close_ad;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public tbclient.VipCloseAd vip_close_ad;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
