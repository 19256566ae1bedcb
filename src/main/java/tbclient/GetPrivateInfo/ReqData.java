/*
 * Request payload for GetPrivateInfoReqIdl.data with one field under tag 1.
 */
package tbclient.GetPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks for the privacy settings of a user. */
public final class ReqData extends Message {
    /**
     * A boxed Long, so assign a long literal such as 42L; a plain int like 42 does not box to Long
     * and will not compile.
     */
    @ProtoField(tag = 1)
    public Long user_id;

    private ReqData(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ReqData> {
        public Long user_id;

        public Builder() {
        }

        public Builder(ReqData message) {
            super(message);
        }

        @Override
        public ReqData build(boolean flag) {
            return new ReqData(this, flag);
        }
    }
}
