/*
 * Wire protobuf message returned inside AddTaskScoresResIdl, holding the points granted and a
 * finish flag, both boxed Integers.
 */
package tbclient.AddTaskScores;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The score the task gave and whether it is now finished (1). */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public Integer scores;

    /**
     * An integer flag rather than a Boolean, so compare it with 1; it is null when the reply omits
     * it.
     */
    @ProtoField(tag = 2)
    public Integer is_finish;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer scores;
        public Integer is_finish;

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
