/*
 * Wraps the dismiss-group request data for encoding as a single nested message at tag 1. Instances
 * come only from Builder.build, because the constructor is private.
 */
package protobuf.DismissGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The dismiss-group request body. */
public final class DismissGroupReqIdl extends Message {
    /**
     * DataReq here resolves to protobuf.DismissGroup.DataReq, since nothing is imported under that
     * name and several packages declare a DataReq.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private DismissGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DismissGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(DismissGroupReqIdl message) {
            super(message);
        }

        @Override
        public DismissGroupReqIdl build(boolean flag) {
            return new DismissGroupReqIdl(this, flag);
        }
    }
}
