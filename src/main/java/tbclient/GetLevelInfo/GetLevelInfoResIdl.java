/*
 * Reply envelope with tbclient.Error at tag 1 and the level DataRes at tag 2.
 */
package tbclient.GetLevelInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/**
 * The level-info reply body.
 */
public final class GetLevelInfoResIdl extends Message {
    /**
     * The import of tbclient.Error shadows java.lang.Error, so this field holds the protobuf error
     * message.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Null when absent; check it before reading level_info.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetLevelInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetLevelInfoResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetLevelInfoResIdl message) {
            super(message);
        }

        @Override
        public GetLevelInfoResIdl build(boolean flag) {
            return new GetLevelInfoResIdl(this, flag);
        }
    }
}
