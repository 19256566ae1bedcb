/*
 * Declares the outer PbPage reply message and its builder, pairing the shared error under tag 1
 * with the DataRes payload under tag 2; either is null when the reply leaves it out.
 */
package tbclient.PbPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PbPageResIdl extends Message {
    @ProtoField(tag = 1)
    public tbclient.Error error;
    @ProtoField(tag = 2)
    public DataRes data;

    private PbPageResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PbPageResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(PbPageResIdl message) {
            super(message);
        }

        @Override
        public PbPageResIdl build(boolean flag) {
            return new PbPageResIdl(this, flag);
        }
    }
}
