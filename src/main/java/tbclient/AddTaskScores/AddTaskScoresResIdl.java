/*
 * Outer Wire message for the add-task-scores reply. The shared error sits under tag 1, and this
 * package's DataRes, with the score and finish flag, sits under tag 2.
 */
package tbclient.AddTaskScores;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The reply to adding a task's score. */
public final class AddTaskScoresResIdl extends Message {
    /**
     * Named in full because a bare Error here would mean java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private AddTaskScoresResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddTaskScoresResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddTaskScoresResIdl message) {
            super(message);
        }

        @Override
        public AddTaskScoresResIdl build(boolean flag) {
            return new AddTaskScoresResIdl(this, flag);
        }
    }
}
