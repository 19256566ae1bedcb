/*
 * Wire protobuf request envelope that carries one same-package DataReq under tag 1; a caller fills
 * the nested Builder's data and calls build to get the message.
 */
package tbclient.GetForumDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum detail request body. */
public final class GetForumDetailReqIdl extends Message {
    /**
     * Tag 1 numbers this field in the encoded bytes, so both ends must agree on it.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private GetForumDetailReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetForumDetailReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetForumDetailReqIdl message) {
            super(message);
        }

        /**
         * Each call constructs a new instance from this builder's state.
         */
        @Override
        public GetForumDetailReqIdl build(boolean flag) {
            return new GetForumDetailReqIdl(this, flag);
        }
    }
}
