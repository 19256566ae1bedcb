/*
 * Records the start and end time of one live-group session as two Long tags.
 */
package protobuf.LiveGroupHistory;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One session of a live group: when it started and ended (seconds). */
public final class History extends Message {
    @ProtoField(tag = 1)
    public Long startTime;

    /**
     * The length of a session is endTime minus startTime: 1000 and 4600 give 3600 seconds. Both
     * are boxed, so check for null before subtracting.
     */
    @ProtoField(tag = 2)
    public Long endTime;

    private History(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<History> {
        public Long startTime;
        public Long endTime;

        public Builder() {
        }

        public Builder(History message) {
            super(message);
        }

        @Override
        public History build(boolean flag) {
            return new History(this, flag);
        }
    }
}
