/*
 * Nested message used as ThreadInfo.author and as the entries of Praise.user: four Strings under
 * tags 1 to 4, the id among them kept as text.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A user: id, names and portrait. */
public final class User extends Message {
    /**
     * A String id, so compare users with equals; == compares references and can be false for equal
     * ids decoded into separate strings.
     */
    @ProtoField(tag = 1)
    public String id;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String name_show;

    @ProtoField(tag = 4)
    public String portrait;

    private User(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<User> {
        public String id;
        public String name;
        public String name_show;
        public String portrait;

        public Builder() {
        }

        public Builder(User message) {
            super(message);
        }

        @Override
        public User build(boolean flag) {
            return new User(this, flag);
        }
    }
}
