/*
 * Root-package Media with type, origin_pic and duration under tags 1 to 3; it is distinct from
 * GetFriendFeed.Media, which code in that package gets by the simple name.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Media extends Message {
    @ProtoField(tag = 1)
    public Integer type;
    @ProtoField(tag = 2)
    public String origin_pic;
    /**
     * Boxed Integer; check for null before unboxing.
     */
    @ProtoField(tag = 3)
    public Integer duration;

    private Media(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Media> {
        public Integer type;
        public String origin_pic;
        public Integer duration;

        public Builder() {
        }

        public Builder(Media message) {
            super(message);
        }

        @Override
        public Media build(boolean flag) {
            return new Media(this, flag);
        }
    }
}
