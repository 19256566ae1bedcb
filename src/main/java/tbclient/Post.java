/*
 * Declares a Wire message for one post and its builder: a 64-bit id and author id, a 32-bit time,
 * the author as a User, and the body as an ordered list of PbContent pieces.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class Post extends Message {
    @ProtoField(tag = 1)
    public Long id;
    @ProtoField(tag = 2)
    public Integer time;
    /**
     * author_id and author are separate fields, and nothing here checks that they agree.
     */
    @ProtoField(tag = 3)
    public Long author_id;
    @ProtoField(tag = 4)
    public User author;
    @ProtoField(tag = 5)
    public List<PbContent> content;

    private Post(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Post> {
        public Long id;
        public Integer time;
        public Long author_id;
        public User author;
        public List<PbContent> content;

        public Builder() {
        }

        public Builder(Post message) {
            super(message);
        }

        @Override
        public Post build(boolean flag) {
            return new Post(this, flag);
        }
    }
}
