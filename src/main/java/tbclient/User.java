package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A user as lists show them. */
public final class User extends Message {
    @ProtoField(tag = 1)
    public Long id;

    @ProtoField(tag = 2)
    public String name;

    private User(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<User> {
        public Long id;
        public String name;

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
