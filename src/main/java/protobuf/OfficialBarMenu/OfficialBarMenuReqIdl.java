/*
 * Wraps the DataReq of the OfficialBarMenu package at tag 1 as the request body.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The official bar menu request body. */
public final class OfficialBarMenuReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private OfficialBarMenuReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder has one data field, and build passes the builder to the private constructor,
     * which is the only path to an instance.
     */
    public static final class Builder extends Message.Builder<OfficialBarMenuReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(OfficialBarMenuReqIdl message) {
            super(message);
        }

        @Override
        public OfficialBarMenuReqIdl build(boolean flag) {
            return new OfficialBarMenuReqIdl(this, flag);
        }
    }
}
