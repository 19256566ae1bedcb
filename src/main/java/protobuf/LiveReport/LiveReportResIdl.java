/*
 * Returns only an error status for a report, because there is no data field.
 */
package protobuf.LiveReport;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-room report reply body. */
public final class LiveReportResIdl extends Message {
    /**
     * The explicit import makes Error here mean tbclient.Error.
     */
    @ProtoField(tag = 1)
    public Error error;

    private LiveReportResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveReportResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(LiveReportResIdl message) {
            super(message);
        }

        /**
         * The constructor is private and only build calls it, so a Builder is the one way to make
         * this reply.
         */
        @Override
        public LiveReportResIdl build(boolean flag) {
            return new LiveReportResIdl(this, flag);
        }
    }
}
