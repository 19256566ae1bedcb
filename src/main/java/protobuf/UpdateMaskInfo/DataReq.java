/*
 * Wire protobuf message for the mask request data. UpdateMaskInfoReqIdl wraps it, and its nested
 * Builder repeats each tagged field by name.
 */
package protobuf.UpdateMaskInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The mask request data: mask (1) or unmask (0) the listed ids of a kind. */
public final class DataReq extends Message {
    /**
     * Boxed Integer, so an unset flag reads as null rather than 0, which would mean unmask.
     */
    @ProtoField(tag = 1)
    public Integer isMask;

    @ProtoField(tag = 2)
    public Integer maskType;

    /**
     * The ids travel together as a single string, not as a repeated field.
     */
    @ProtoField(tag = 3)
    public String list;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer isMask;
        public Integer maskType;
        public String list;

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
