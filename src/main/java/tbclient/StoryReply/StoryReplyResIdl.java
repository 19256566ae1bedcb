/*
 * Declares the outer story reply response message and its builder, pairing the shared
 * tbclient.Error under tag 1 with the DataRes payload under tag 2; either may be null when absent.
 */
package tbclient.StoryReply;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StoryReplyResIdl extends Message {
    @ProtoField(tag = 1)
    public tbclient.Error error;
    @ProtoField(tag = 2)
    public DataRes data;

    private StoryReplyResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<StoryReplyResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(StoryReplyResIdl message) {
            super(message);
        }

        @Override
        public StoryReplyResIdl build(boolean flag) {
            return new StoryReplyResIdl(this, flag);
        }
    }
}
