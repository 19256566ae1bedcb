/*
 * Outer Wire message for the Bigvip call, wrapping the DataReq with the user id. Fill the
 * Builder's data field, then call build.
 */
package tbclient.Bigvip;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The big-VIP recommend request body. */
public final class BigvipReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private BigvipReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BigvipReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(BigvipReqIdl message) {
            super(message);
        }

        @Override
        public BigvipReqIdl build(boolean flag) {
            return new BigvipReqIdl(this, flag);
        }
    }
}
