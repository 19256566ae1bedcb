/*
 * Names a forum, a group and a type code for one operation on the Frs live list.
 */
package protobuf.OperateFrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum live-list operation request data. */
public final class DataReq extends Message {
    /**
     * forumId is a Long while groupId is an Integer, which matches the Long forum id of
     * OfficialBarMenu and the Integer group ids of the live messages.
     */
    @ProtoField(tag = 1)
    public Long forumId;

    @ProtoField(tag = 2)
    public Integer groupId;

    /**
     * The type is an open Integer code, and its values are not listed in this message.
     */
    @ProtoField(tag = 3)
    public Integer type;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long forumId;
        public Integer groupId;
        public Integer type;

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
