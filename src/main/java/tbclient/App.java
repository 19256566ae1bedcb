/*
 * Wire protobuf message for one banner entry: a string id and a nested AppGoods message.
 * BannerList lists these entries.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class App extends Message {
    @ProtoField(tag = 1)
    public String id;
    /**
     * A nested message, so the goods arrive as their own AppGoods object under tag 2.
     */
    @ProtoField(tag = 2)
    public AppGoods goods;

    private App(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<App> {
        public String id;
        public AppGoods goods;

        public Builder() {
        }

        public Builder(App message) {
            super(message);
        }

        @Override
        public App build(boolean flag) {
            return new App(this, flag);
        }
    }
}
