/*
 * Holds the hot live list request: a type, the start and rn values, and a width and a height. All
 * are boxed Integers, so any of them can be left out of the encoding.
 */
package protobuf.HotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The hot live list request data. */
public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Integer type;

    @ProtoField(tag = 2)
    public Integer start;

    @ProtoField(tag = 3)
    public Integer rn;

    /**
     * width and height are sent as given at tags 4 and 5, and nothing in this class checks their
     * sign or size.
     */
    @ProtoField(tag = 4)
    public Integer width;

    @ProtoField(tag = 5)
    public Integer height;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer type;
        public Integer start;
        public Integer rn;
        public Integer width;
        public Integer height;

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
