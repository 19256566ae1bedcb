/*
 * Wire protobuf message whose only field is a list of App entries under tag 1, each bundling an id
 * with its AppGoods.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class BannerList extends Message {
    /**
     * Holds the App messages in order; the field stays null if it was never set, so check before
     * iterating.
     */
    @ProtoField(tag = 1)
    public List<App> app;

    private BannerList(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BannerList> {
        public List<App> app;

        public Builder() {
        }

        public Builder(BannerList message) {
            super(message);
        }

        @Override
        public BannerList build(boolean flag) {
            return new BannerList(this, flag);
        }
    }
}
