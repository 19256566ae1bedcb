/*
 * Asks for a group's detail by a Long group id, plus a width and a height for both a small and a
 * big picture.
 */
package protobuf.QueryGroupDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group info request data, with the picture sizes wanted. */
public final class DataReq extends Message {
    /**
     * groupId is a Long here but an Integer in the live messages, so the two kinds of id cannot be
     * swapped without conversion.
     */
    @ProtoField(tag = 1)
    public Long groupId;

    /**
     * The four Integer sizes sit at tags 2 to 5, and each may be null, because this message sets
     * no default or range for them.
     */
    @ProtoField(tag = 2)
    public Integer smallWidth;

    @ProtoField(tag = 3)
    public Integer smallHeight;

    @ProtoField(tag = 4)
    public Integer bigWidth;

    @ProtoField(tag = 5)
    public Integer bigHeight;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long groupId;
        public Integer smallWidth;
        public Integer smallHeight;
        public Integer bigWidth;
        public Integer bigHeight;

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
