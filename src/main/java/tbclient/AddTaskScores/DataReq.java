/*
 * Wire protobuf message naming a task by integer id and a user by 64-bit id; it is sent inside
 * AddTaskScoresReqIdl.
 */
package tbclient.AddTaskScores;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Which user finished which member-center task. */
public final class DataReq extends Message {
    /**
     * The task id is a 32-bit Integer while the user id is a Long; keep each type matched to the
     * other side's schema.
     */
    @ProtoField(tag = 1)
    public Integer task_id;

    @ProtoField(tag = 2)
    public Long user_id;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer task_id;
        public Long user_id;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
