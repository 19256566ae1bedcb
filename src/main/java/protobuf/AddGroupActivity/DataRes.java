/*
 * The create-activity reply data as a Wire message. It holds the new activity's id and its group's
 * id, and it is created through the nested Builder.
 */
package protobuf.AddGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The create-activity reply data. */
public final class DataRes extends Message {
    /**
     * The activity id is an Integer and the group id a Long, matching their types in ActivityInfo.
     */
    @ProtoField(tag = 1)
    public Integer activityId;

    @ProtoField(tag = 2)
    public Long groupId;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer activityId;
        public Long groupId;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
