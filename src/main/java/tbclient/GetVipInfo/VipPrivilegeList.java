/*
 * Wire message with no declared fields; callers make one with the nested Builder, starting either
 * empty or from an existing list.
 */
package tbclient.GetVipInfo;

import com.squareup.wire.Message;

/**
 * VIP 特权列表
 */
public final class VipPrivilegeList extends Message {
    private VipPrivilegeList(Builder builder, boolean isOption) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VipPrivilegeList> {
        public Builder() {}

        /**
         * Hands the existing list to the Message.Builder superclass constructor.
         */
        public Builder(VipPrivilegeList vipPrivilegeList) {
            super(vipPrivilegeList);
        }

        @Override
        public VipPrivilegeList build(boolean isOption) {
            return new VipPrivilegeList(this, isOption);
        }
    }
}
