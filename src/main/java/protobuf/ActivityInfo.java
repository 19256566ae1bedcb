/*
 * A Wire protobuf message describing one group activity, created through its nested Builder. Every
 * field is boxed, so null means the field is absent and is left out of the encoding.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A group's activity (event). */
public final class ActivityInfo extends Message {
    /**
     * Tag numbers are the field numbers on the wire; changing one breaks decoding with the other
     * side.
     */
    @ProtoField(tag = 1)
    public Integer activityId;

    @ProtoField(tag = 2)
    public Long groupId;

    @ProtoField(tag = 3)
    public Long userId;

    @ProtoField(tag = 4)
    public String userName;

    @ProtoField(tag = 5)
    public String activityTitle;

    @ProtoField(tag = 6)
    public String activityContent;

    @ProtoField(tag = 7)
    public Long activityTime;

    @ProtoField(tag = 8)
    public String activityArea;

    @ProtoField(tag = 9)
    public String activityPortrait;

    /**
     * Carried as an Integer, not a boolean, so any int the server sends is kept.
     */
    @ProtoField(tag = 10)
    public Integer isEnd;

    private ActivityInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ActivityInfo> {
        public Integer activityId;
        public Long groupId;
        public Long userId;
        public String userName;
        public String activityTitle;
        public String activityContent;
        public Long activityTime;
        public String activityArea;
        public String activityPortrait;
        public Integer isEnd;

        public Builder() {
        }

        public Builder(ActivityInfo message) {
            super(message);
        }

        @Override
        public ActivityInfo build(boolean flag) {
            return new ActivityInfo(this, flag);
        }
    }
}
