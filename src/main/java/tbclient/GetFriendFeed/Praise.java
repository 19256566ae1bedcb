/*
 * Nested message reached through ThreadInfo.praise: a Long count, an Integer flag and a list of
 * this package's User messages under tags 1 to 3.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** The praise of a thread: how many, whether the user praised it, and some who did. */
public final class Praise extends Message {
    /**
     * An independent Long, not derived from the user list, so num and user.size() can differ.
     */
    @ProtoField(tag = 1)
    public Long num;

    /**
     * Boxed; check for null before unboxing.
     */
    @ProtoField(tag = 2)
    public Integer is_like;

    /**
     * Holds GetFriendFeed.User entries, the User declared in this package.
     */
    @ProtoField(tag = 3)
    public List<User> user;

    private Praise(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Praise> {
        public Long num;
        public Integer is_like;
        public List<User> user;

        public Builder() {
        }

        public Builder(Praise message) {
            super(message);
        }

        @Override
        public Praise build(boolean flag) {
            return new Praise(this, flag);
        }
    }
}
