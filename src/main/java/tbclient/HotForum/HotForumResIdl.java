/*
 * Reply envelope with tbclient.Error under tag 1 and this package's DataRes under tag 2.
 */
package tbclient.HotForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HotForumResIdl extends Message {
    /**
     * Written as tbclient.Error because there is no import, which keeps java.lang.Error out.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;
    /**
     * Check for null before reading hot_topic.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private HotForumResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<HotForumResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(HotForumResIdl message) {
            super(message);
        }

        @Override
        public HotForumResIdl build(boolean flag) {
            return new HotForumResIdl(this, flag);
        }
    }
}
