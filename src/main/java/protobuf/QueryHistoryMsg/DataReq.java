/*
 * Request data for an official bar's message history: forumId and msgId as 32-bit Integers at tags
 * 1 and 3, and a 64-bit userId at tag 2.
 */
package protobuf.QueryHistoryMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The official bar history request data: the page after msgId. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer forumId;

    @ProtoField(tag = 2)
    public Long userId;

    /**
     * msgId is an Integer, matching the Integer id of each MsgInfo in the reply, so an id read
     * from a reply fits straight back into a request.
     */
    @ProtoField(tag = 3)
    public Integer msgId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer forumId;
        public Long userId;
        public Integer msgId;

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
