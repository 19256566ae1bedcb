/*
 * Pairs an error status with the intro DataRes in one reply message.
 */
package protobuf.LiveRoomIntro;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-room intro reply body. */
public final class LiveRoomIntroResIdl extends Message {
    /**
     * The import makes this tbclient.Error, not java.lang.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 carries this package's DataRes, whose only field is the room's LiveGroupInfo.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private LiveRoomIntroResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveRoomIntroResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(LiveRoomIntroResIdl message) {
            super(message);
        }

        @Override
        public LiveRoomIntroResIdl build(boolean flag) {
            return new LiveRoomIntroResIdl(this, flag);
        }
    }
}
