package tbclient.GetSticker;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The sticker request body, wrapping DataReq under tag 1.
 */
public final class GetStickerReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private GetStickerReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetStickerReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetStickerReqIdl message) {
            super(message);
        }

        @Override
        public GetStickerReqIdl build(boolean flag) {
            return new GetStickerReqIdl(this, flag);
        }
    }
}
