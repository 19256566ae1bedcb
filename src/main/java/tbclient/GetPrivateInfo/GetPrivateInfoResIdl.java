/*
 * Reply envelope with the settings DataRes under tag 2 next to a tbclient.Error under tag 1.
 */
package tbclient.GetPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The privacy-settings reply. */
public final class GetPrivateInfoResIdl extends Message {
    /**
     * Fully qualified: with no import, a bare Error would name java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    /**
     * Null when absent; check it before reading any setting.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetPrivateInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetPrivateInfoResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetPrivateInfoResIdl message) {
            super(message);
        }

        @Override
        public GetPrivateInfoResIdl build(boolean flag) {
            return new GetPrivateInfoResIdl(this, flag);
        }
    }
}
