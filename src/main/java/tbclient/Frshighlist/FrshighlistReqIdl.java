/*
 * Outer Wire message for the Frshighlist call, wrapping this package's DataReq under tag 1. Fill
 * the Builder's data field and call build.
 */
package tbclient.Frshighlist;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The request for a forum's togetherhi threads. */
public final class FrshighlistReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private FrshighlistReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<FrshighlistReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(FrshighlistReqIdl message) {
            super(message);
        }

        @Override
        public FrshighlistReqIdl build(boolean flag) {
            return new FrshighlistReqIdl(this, flag);
        }
    }
}
