/*
 * Request envelope holding a ReqData under tag 1; this package names its payload ReqData, not
 * DataReq.
 */
package tbclient.GetPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The privacy-settings request. */
public final class GetPrivateInfoReqIdl extends Message {
    /**
     * Set Builder.data to a ReqData carrying the user_id before calling build.
     */
    @ProtoField(tag = 1)
    public ReqData data;

    private GetPrivateInfoReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetPrivateInfoReqIdl> {
        public ReqData data;

        public Builder() {
        }

        public Builder(GetPrivateInfoReqIdl message) {
            super(message);
        }

        @Override
        public GetPrivateInfoReqIdl build(boolean flag) {
            return new GetPrivateInfoReqIdl(this, flag);
        }
    }
}
