/*
 * Carries the forum live list reply as an Error at tag 1 and the list DataRes at tag 2. Either can
 * be null if the server left it out, so both need a null check.
 */
package protobuf.FrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The forum live list reply body. */
public final class FrsLiveListResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private FrsLiveListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The builder's public fields mirror the message's fields one for one. A field added to one
     * side needs the same name and type on the other.
     */
    public static final class Builder extends Message.Builder<FrsLiveListResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(FrsLiveListResIdl message) {
            super(message);
        }

        @Override
        public FrsLiveListResIdl build(boolean flag) {
            return new FrsLiveListResIdl(this, flag);
        }
    }
}
