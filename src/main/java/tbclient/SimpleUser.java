/*
 * Declares a minimal Wire message identifying a user by a 64-bit id and a name, plus its builder,
 * which collects both before build(boolean).
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SimpleUser extends Message {
    @ProtoField(tag = 1)
    public Long user_id;
    /**
     * user_name is taken as sent; nothing here checks it against user_id.
     */
    @ProtoField(tag = 2)
    public String user_name;

    private SimpleUser(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SimpleUser> {
        public Long user_id;
        public String user_name;

        public Builder() {
        }

        public Builder(SimpleUser message) {
            super(message);
        }

        @Override
        public SimpleUser build(boolean flag) {
            return new SimpleUser(this, flag);
        }
    }
}
