/*
 * Element of ThreadInfo.voice: a String under tag 1 and an Integer under tag 2.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A voice clip of a thread. */
public final class Voice extends Message {
    /**
     * Text, so compare it with equals.
     */
    @ProtoField(tag = 1)
    public String voice_md5;

    /**
     * Boxed; check for null before using it in arithmetic.
     */
    @ProtoField(tag = 2)
    public Integer during_time;

    private Voice(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Voice> {
        public String voice_md5;
        public Integer during_time;

        public Builder() {
        }

        public Builder(Voice message) {
            super(message);
        }

        @Override
        public Voice build(boolean flag) {
            return new Voice(this, flag);
        }
    }
}
