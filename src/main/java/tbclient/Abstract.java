/*
 * Wire protobuf message for one typed piece of a thread's abstract, pairing an integer kind with a
 * string; it is created through its nested Builder.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A piece of a thread's abstract: text is type 0. */
public final class Abstract extends Message {
    /**
     * Boxed Integer, so a piece with no type set reads as null, not as the text type.
     */
    @ProtoField(tag = 1)
    public Integer type;

    @ProtoField(tag = 2)
    public String text;

    private Abstract(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Abstract> {
        public Integer type;
        public String text;

        public Builder() {
        }

        public Builder(Abstract message) {
            super(message);
        }

        @Override
        public Abstract build(boolean flag) {
            return new Abstract(this, flag);
        }
    }
}
