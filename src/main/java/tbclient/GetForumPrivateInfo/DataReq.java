/*
 * Request payload for one page, held as the data field of GetForumPrivateInfoReqIdl and carrying a
 * single Integer under tag 1.
 */
package tbclient.GetForumPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks for a page of the liked forums with their thread-privacy state. */
public final class DataReq extends Message {
    /**
     * Boxed, so leaving it null lets Wire omit the field rather than encode 0.
     */
    @ProtoField(tag = 1)
    public Integer pn;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer pn;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
