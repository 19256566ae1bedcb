/*
 * Wraps the intro DataReq at tag 1, and callers fill it through the Builder and then call build.
 */
package protobuf.LiveRoomIntro;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-room intro request body. */
public final class LiveRoomIntroReqIdl extends Message {
    /**
     * Resolves to protobuf.LiveRoomIntro.DataReq, because several packages here declare their own
     * DataReq.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private LiveRoomIntroReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveRoomIntroReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveRoomIntroReqIdl message) {
            super(message);
        }

        @Override
        public LiveRoomIntroReqIdl build(boolean flag) {
            return new LiveRoomIntroReqIdl(this, flag);
        }
    }
}
