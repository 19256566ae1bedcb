/*
 * Declares the outer PbPage request message and its builder, whose only field wraps the DataReq
 * payload under tag 1; build DataReq first, set it here, then call build(boolean).
 */
package tbclient.PbPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PbPageReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private PbPageReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PbPageReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(PbPageReqIdl message) {
            super(message);
        }

        @Override
        public PbPageReqIdl build(boolean flag) {
            return new PbPageReqIdl(this, flag);
        }
    }
}
