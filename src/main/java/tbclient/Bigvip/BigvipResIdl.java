/*
 * Outer Wire message for the Bigvip reply, with the imported tbclient.Error under tag 1 and the
 * package's DataRes under tag 2.
 */
package tbclient.Bigvip;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The big-VIP recommend reply body. */
public final class BigvipResIdl extends Message {
    /**
     * The single-type import of tbclient.Error shadows java.lang.Error, so this field is the
     * protocol error type.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private BigvipResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BigvipResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(BigvipResIdl message) {
            super(message);
        }

        @Override
        public BigvipResIdl build(boolean flag) {
            return new BigvipResIdl(this, flag);
        }
    }
}
