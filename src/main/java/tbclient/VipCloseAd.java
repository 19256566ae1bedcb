/*
 * Wire protobuf message of two Integer flags at tags 1 and 2, filled on the nested Builder and
 * read from the public fields.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A member's ad setting: is_open when the member may close ads, vip_close 1 when closed. */
public final class VipCloseAd extends Message {
    /**
     * Boxed Integer, so null means no value was sent, distinct from 0.
     */
    @ProtoField(tag = 1)
    public Integer is_open;

    @ProtoField(tag = 2)
    public Integer vip_close;

    private VipCloseAd(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VipCloseAd> {
        public Integer is_open;
        public Integer vip_close;

        public Builder() {
        }

        public Builder(VipCloseAd message) {
            super(message);
        }

        @Override
        public VipCloseAd build(boolean flag) {
            return new VipCloseAd(this, flag);
        }
    }
}
