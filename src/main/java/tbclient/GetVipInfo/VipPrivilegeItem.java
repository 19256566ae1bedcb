/*
 * Wire message with no declared fields whose private constructor means instances are made only
 * through the nested Builder's build call.
 */
package tbclient.GetVipInfo;

import com.squareup.wire.Message;

/**
 * VIP 特权数据
 */
public final class VipPrivilegeItem extends Message {
    private VipPrivilegeItem(Builder builder, boolean isOption) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VipPrivilegeItem> {
        public Builder() {}

        public Builder(VipPrivilegeItem vipPrivilegeItem) {
            super(vipPrivilegeItem);
        }

        @Override
        public VipPrivilegeItem build(boolean isOption) {
            return new VipPrivilegeItem(this, isOption);
        }
    }
}
