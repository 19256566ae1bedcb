/*
 * Sends the id of the forum whose official bar menu is wanted.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The official bar menu request data: the bar's forum. */
public final class DataReq extends Message {
    /**
     * The forum id is a Long, wider than the Integer group ids in the live messages, and its Java
     * type must stay in step with what peers encode at tag 1.
     */
    @ProtoField(tag = 1)
    public Long forumId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long forumId;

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
