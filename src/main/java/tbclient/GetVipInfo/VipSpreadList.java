/*
 * Wire message with no declared fields; its nested Builder is the only way to create one, starting
 * empty or from a list.
 */
package tbclient.GetVipInfo;

import com.squareup.wire.Message;

/**
 * VIP 推广列表
 */
public final class VipSpreadList extends Message {
    private VipSpreadList(Builder builder, boolean isOption) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VipSpreadList> {
        public Builder() {}

        /**
         * Passes the given list to the Message.Builder superclass constructor.
         */
        public Builder(VipSpreadList vipSpreadList) {
            super(vipSpreadList);
        }

        @Override
        public VipSpreadList build(boolean isOption) {
            return new VipSpreadList(this, isOption);
        }
    }
}
