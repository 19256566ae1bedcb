/*
 * Declares the inner payload of a story reply request as a Wire message and its builder, holding a
 * thread id, a story user id and an Integer obj_locate value; StoryReplyReqIdl wraps it under tag
 * 1.
 */
package tbclient.StoryReply;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Long thread_id;
    @ProtoField(tag = 2)
    public Long story_user_id;
    @ProtoField(tag = 3)
    public Integer obj_locate;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long thread_id;
        public Long story_user_id;
        public Integer obj_locate;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
