/*
 * Element of ThreadInfo.media: an Integer type with two URL strings under tags 1 to 3, separate
 * from tbclient.Media, which has different fields.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A picture or video of a thread. */
public final class Media extends Message {
    /**
     * A switch on a null Integer throws NullPointerException, so check it first.
     */
    @ProtoField(tag = 1)
    public Integer type;

    @ProtoField(tag = 2)
    public String pic_url;

    @ProtoField(tag = 3)
    public String video_url;

    private Media(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Media> {
        public Integer type;
        public String pic_url;
        public String video_url;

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
