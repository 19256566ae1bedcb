/*
 * Carries the hot live list reply, with an Error at tag 1 and the DataRes at tag 2. Either can be
 * null if the server left that tag out.
 */
package protobuf.HotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The hot live list reply body. */
public final class HotLiveListResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * When present, this holds the groups list and hasMore, so paging callers read both from here.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private HotLiveListResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<HotLiveListResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(HotLiveListResIdl message) {
            super(message);
        }

        @Override
        public HotLiveListResIdl build(boolean flag) {
            return new HotLiveListResIdl(this, flag);
        }
    }
}
