/*
 * Declares the inner payload of the Storypage request as a Wire message and its builder, holding a
 * list of story user ids plus single thread and forum ids, all 64-bit.
 */
package tbclient.Storypage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DataReq extends Message {
    /**
     * Repeated Long field; the ids keep their order on the wire.
     */
    @ProtoField(tag = 1)
    public List<Long> story_user_ids;
    @ProtoField(tag = 2)
    public Long thread_id;
    @ProtoField(tag = 3)
    public Long forum_id;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public List<Long> story_user_ids;
        public Long thread_id;
        public Long forum_id;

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
