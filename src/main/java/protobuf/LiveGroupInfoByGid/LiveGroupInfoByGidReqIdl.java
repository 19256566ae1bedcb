/*
 * Wraps the request data in a one-field Wire envelope: callers set data on the Builder and then
 * call build.
 */
package protobuf.LiveGroupInfoByGid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-group info request body. */
public final class LiveGroupInfoByGidReqIdl extends Message {
    /**
     * Resolves to the DataReq of this package, nested under tag 1, because several packages
     * declare their own DataReq.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private LiveGroupInfoByGidReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupInfoByGidReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveGroupInfoByGidReqIdl message) {
            super(message);
        }

        @Override
        public LiveGroupInfoByGidReqIdl build(boolean flag) {
            return new LiveGroupInfoByGidReqIdl(this, flag);
        }
    }
}
