/*
 * Wire builder for ClearClientInfoReqIdl with one data field; the copy constructor takes data from
 * a non-null message, and build passes the builder and validation flag to the message constructor.
 */
package protobuf.ClearClientInfo;

import com.squareup.wire.Message;

public final class ClearClientInfoReqIdl$Builder extends Message.Builder<ClearClientInfoReqIdl> {
    public DataReq data;

    public ClearClientInfoReqIdl$Builder() {
    }

    public ClearClientInfoReqIdl$Builder(ClearClientInfoReqIdl message) {
        super(message);
        if (message != null) this.data = message.data;
    }

    @Override
    public ClearClientInfoReqIdl build(boolean isValidate) {
        return new ClearClientInfoReqIdl(this, isValidate);
    }
}
