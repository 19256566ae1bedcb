/*
 * Request data for updating a live group: an Integer groupId at tag 1, name and intro strings at
 * tags 2 and 3, and portrait bytes at tag 4.
 */
package protobuf.UpdateLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The update-live-group request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer groupId;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String intro;

    /**
     * portrait is a byte array, which maps to a protobuf bytes field; this class does not set the
     * format of its content.
     */
    @ProtoField(tag = 4)
    public byte[] portrait;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer groupId;
        public String name;
        public String intro;
        public byte[] portrait;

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
