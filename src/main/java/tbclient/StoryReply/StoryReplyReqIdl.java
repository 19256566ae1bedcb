/*
 * Declares the outer story reply request message and its builder; its one field wraps the DataReq
 * payload under tag 1, which is built first and set here before build(boolean).
 */
package tbclient.StoryReply;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StoryReplyReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private StoryReplyReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<StoryReplyReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(StoryReplyReqIdl message) {
            super(message);
        }

        @Override
        public StoryReplyReqIdl build(boolean flag) {
            return new StoryReplyReqIdl(this, flag);
        }
    }
}
