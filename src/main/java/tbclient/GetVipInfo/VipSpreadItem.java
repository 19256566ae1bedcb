/*
 * Wire message with no declared fields, created only by its nested Builder, which may start empty
 * or from another item.
 */
package tbclient.GetVipInfo;

import com.squareup.wire.Message;

/**
 * VIP 推广数据
 */
public final class VipSpreadItem extends Message {
    /**
     * Private, so only Builder.build can construct it; the builder goes to the Message superclass.
     */
    private VipSpreadItem(Builder builder, boolean isOption) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VipSpreadItem> {
        public Builder() {}

        public Builder(VipSpreadItem vipSpreadItem) {
            super(vipSpreadItem);
        }

        @Override
        public VipSpreadItem build(boolean isOption) {
            return new VipSpreadItem(this, isOption);
        }
    }
}
