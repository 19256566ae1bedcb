/*
 * Wraps the single ActivityInfo returned for a group activity request, nested at tag 1.
 */
package protobuf.GetGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.ActivityInfo;

/** The group activity reply data. */
public final class DataRes extends Message {
    /**
     * This is null when the reply omits tag 1, so callers check it before reading the activity.
     */
    @ProtoField(tag = 1)
    public ActivityInfo activity;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public ActivityInfo activity;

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
