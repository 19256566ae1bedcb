/*
 * Wire protobuf message with two string fields, a user name and a lego_card value; App carries it
 * as its goods.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AppGoods extends Message {
    @ProtoField(tag = 1)
    public String user_name;
    /**
     * lego_card is a plain string here; nothing in this class reads into its contents.
     */
    @ProtoField(tag = 2)
    public String lego_card;

    private AppGoods(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AppGoods> {
        public String user_name;
        public String lego_card;

        public Builder() {
        }

        public Builder(AppGoods message) {
            super(message);
        }

        @Override
        public AppGoods build(boolean flag) {
            return new AppGoods(this, flag);
        }
    }
}
