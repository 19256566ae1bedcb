/*
 * Request envelope whose single field, tag 1, is this package's DataReq; it is made through the
 * nested Builder, and each build call returns a new instance.
 */
package tbclient.GetLevelInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The level-info request body.
 */
public final class GetLevelInfoReqIdl extends Message {
    /**
     * The same-package DataReq, carrying the forum_id Integer.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private GetLevelInfoReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetLevelInfoReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetLevelInfoReqIdl message) {
            super(message);
        }

        @Override
        public GetLevelInfoReqIdl build(boolean flag) {
            return new GetLevelInfoReqIdl(this, flag);
        }
    }
}
