/*
 * The create-live-group request data as a Wire message, holding the group's name and the forum it
 * belongs to.
 */
package protobuf.AddLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The create-live-group request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public String name;

    /**
     * A Long here, unlike the Integer forum id in the plain create-group request.
     */
    @ProtoField(tag = 2)
    public Long forumId;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public String name;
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
