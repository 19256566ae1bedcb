/*
 * Outer Wire message for the close-ad reply, pairing the shared error under tag 1 with the DataRes
 * that holds the resulting VipCloseAd setting.
 */
package tbclient.CloseAd;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The close-ad reply. */
public final class CloseAdResIdl extends Message {
    /**
     * Named in full because a bare Error here would mean java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private CloseAdResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<CloseAdResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(CloseAdResIdl message) {
            super(message);
        }

        @Override
        public CloseAdResIdl build(boolean flag) {
            return new CloseAdResIdl(this, flag);
        }
    }
}
