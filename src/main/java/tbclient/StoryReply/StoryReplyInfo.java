/*
 * Declares a Wire message for one story reply and its builder, pairing the reply's text as a
 * single string with its author as the shared User type.
 */
package tbclient.StoryReply;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StoryReplyInfo extends Message {
    /**
     * Plain text, not a list of PbContent pieces as in Post.
     */
    @ProtoField(tag = 1)
    public String content_text;
    @ProtoField(tag = 2)
    public tbclient.User author;

    private StoryReplyInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<StoryReplyInfo> {
        public String content_text;
        public tbclient.User author;

        public Builder() {
        }

        public Builder(StoryReplyInfo message) {
            super(message);
        }

        @Override
        public StoryReplyInfo build(boolean flag) {
            return new StoryReplyInfo(this, flag);
        }
    }
}
