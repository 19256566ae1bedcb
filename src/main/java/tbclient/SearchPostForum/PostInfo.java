/*
 * Declares a Wire message for one search result and its builder; it holds the thread id, title and
 * content as plain values, a 32-bit time and the author as the shared User type.
 */
package tbclient.SearchPostForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.User;

/** A post that a search by word found. */
public final class PostInfo extends Message {
    @ProtoField(tag = 1)
    public Long tid;
    @ProtoField(tag = 2)
    public String title;
    /**
     * content is a single String here, unlike Post, which carries a list of PbContent pieces.
     */
    @ProtoField(tag = 3)
    public String content;
    @ProtoField(tag = 4)
    public Integer time;
    @ProtoField(tag = 5)
    public User author;

    private PostInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PostInfo> {
        public Long tid;
        public String title;
        public String content;
        public Integer time;
        public User author;

        public Builder() {
        }

        public Builder(PostInfo message) {
            super(message);
        }

        @Override
        public PostInfo build(boolean flag) {
            return new PostInfo(this, flag);
        }
    }
}
