/*
 * Wraps this package's DataReq at tag 1, so the forum live list parameters travel as one nested,
 * length-delimited message.
 */
package protobuf.FrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum live list request body. */
public final class FrsLiveListReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    /**
     * The constructor is private, so a message exists only through Builder.build, which hands the
     * builder to the base Message constructor.
     */
    private FrsLiveListReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<FrsLiveListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(FrsLiveListReqIdl message) {
            super(message);
        }

        @Override
        public FrsLiveListReqIdl build(boolean flag) {
            return new FrsLiveListReqIdl(this, flag);
        }
    }
}
