/*
 * The apply-to-join request body as a Wire message, holding this package's DataReq at tag 1 and
 * created through the nested Builder.
 */
package protobuf.ApplyJoinGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The apply-to-join request body. */
public final class ApplyJoinGroupReqIdl extends Message {
    /**
     * If this is null, the request is sent without data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private ApplyJoinGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ApplyJoinGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(ApplyJoinGroupReqIdl message) {
            super(message);
        }

        @Override
        public ApplyJoinGroupReqIdl build(boolean flag) {
            return new ApplyJoinGroupReqIdl(this, flag);
        }
    }
}
