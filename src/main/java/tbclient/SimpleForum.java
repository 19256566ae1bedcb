/*
 * Declares a minimal Wire message naming a forum by a 64-bit id and a name, with its builder;
 * PbPage's DataRes uses it both for single forums and for forum lists.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SimpleForum extends Message {
    /**
     * A Long, so the full 64-bit id survives decoding.
     */
    @ProtoField(tag = 1)
    public Long id;
    @ProtoField(tag = 2)
    public String name;

    private SimpleForum(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SimpleForum> {
        public Long id;
        public String name;

        public Builder() {
        }

        public Builder(SimpleForum message) {
            super(message);
        }

        @Override
        public SimpleForum build(boolean flag) {
            return new SimpleForum(this, flag);
        }
    }
}
