/*
 * Holds the full description of a live group in 17 optional tags, built through a Builder whose
 * fields mirror them. It is the shared element type of the live list replies and is nested in the
 * join, like and history replies. Every field is boxed or a String, so absent tags leave nulls.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A live group (room) as the server describes it: the room, its stream and its publisher. */
public final class LiveGroupInfo extends Message {
    /**
     * groupId is an Integer, so it holds at most 2147483647.
     */
    @ProtoField(tag = 1)
    public Integer groupId;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String intro;

    @ProtoField(tag = 4)
    public String portrait;

    @ProtoField(tag = 5)
    public String background;

    @ProtoField(tag = 6)
    public String streamId;

    @ProtoField(tag = 7)
    public String deviceId;

    @ProtoField(tag = 8)
    public String playUrl;

    /**
     * listeners and likers are plain Integer counts sent by the server, and this class never
     * updates them itself.
     */
    @ProtoField(tag = 9)
    public Integer listeners;

    @ProtoField(tag = 10)
    public Integer likers;

    @ProtoField(tag = 11)
    public Integer status;

    /**
     * publisherId is a Long, unlike groupId, so publisher ids wider than 32 bits fit.
     */
    @ProtoField(tag = 12)
    public Long publisherId;

    @ProtoField(tag = 13)
    public String publisherName;

    @ProtoField(tag = 14)
    public String publisherPortrait;

    @ProtoField(tag = 15)
    public Long startTime;

    /**
     * forumId is a Long here but an Integer in GroupInfo. Copying it there needs a narrowing cast,
     * and a value such as 3000000000 would not fit.
     */
    @ProtoField(tag = 16)
    public Long forumId;

    /**
     * This message field named flag is unrelated to the boolean flag parameter of the constructor
     * and of build.
     */
    @ProtoField(tag = 17)
    public Integer flag;

    private LiveGroupInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveGroupInfo> {
        public Integer groupId;
        public String name;
        public String intro;
        public String portrait;
        public String background;
        public String streamId;
        public String deviceId;
        public String playUrl;
        public Integer listeners;
        public Integer likers;
        public Integer status;
        public Long publisherId;
        public String publisherName;
        public String publisherPortrait;
        public Long startTime;
        public Long forumId;
        public Integer flag;

        public Builder() {
        }

        public Builder(LiveGroupInfo message) {
            super(message);
        }

        @Override
        public LiveGroupInfo build(boolean flag) {
            return new LiveGroupInfo(this, flag);
        }
    }
}
