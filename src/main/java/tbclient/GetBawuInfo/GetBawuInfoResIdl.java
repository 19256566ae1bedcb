/*
 * Outer Wire message for the managers-team reply, with the imported tbclient.Error under tag 1 and
 * this package's DataRes, holding the BawuTeam, under tag 2.
 */
package tbclient.GetBawuInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/**
 * The managers-team reply body.
 */
public final class GetBawuInfoResIdl extends Message {
    /**
     * The import makes Error mean tbclient.Error here, not java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private GetBawuInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetBawuInfoResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetBawuInfoResIdl message) {
            super(message);
        }

        @Override
        public GetBawuInfoResIdl build(boolean flag) {
            return new GetBawuInfoResIdl(this, flag);
        }
    }
}
