/*
 * Reply envelope with a tbclient.Error at tag 1 and the sticker DataRes at tag 2.
 */
package tbclient.GetSticker;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetStickerResIdl extends Message {
    /**
     * Fully qualified, because a bare Error here would resolve to java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;
    /**
     * Null when absent; check it before reading pic_info.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetStickerResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetStickerResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetStickerResIdl message) {
            super(message);
        }

        @Override
        public GetStickerResIdl build(boolean flag) {
            return new GetStickerResIdl(this, flag);
        }
    }
}
