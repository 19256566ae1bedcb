/*
 * Outer Wire message for the Frshighlist reply, pairing the shared error under tag 1 with the
 * DataRes page of users and threads under tag 2.
 */
package tbclient.Frshighlist;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The reply with a forum's togetherhi threads. */
public final class FrshighlistResIdl extends Message {
    /**
     * Named in full because a bare Error would mean java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private FrshighlistResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<FrshighlistResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(FrshighlistResIdl message) {
            super(message);
        }

        @Override
        public FrshighlistResIdl build(boolean flag) {
            return new FrshighlistResIdl(this, flag);
        }
    }
}
