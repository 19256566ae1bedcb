/*
 * Outer Wire message for the add-task-scores call, wrapping one DataReq with the task and user.
 * Fill the Builder's data field and call build to get the message.
 */
package tbclient.AddTaskScores;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The request that adds a finished task's score. */
public final class AddTaskScoresReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private AddTaskScoresReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddTaskScoresReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(AddTaskScoresReqIdl message) {
            super(message);
        }

        @Override
        public AddTaskScoresReqIdl build(boolean flag) {
            return new AddTaskScoresReqIdl(this, flag);
        }
    }
}
