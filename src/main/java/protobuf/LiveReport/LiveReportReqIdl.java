/*
 * Wraps the DataReq of the LiveReport package under tag 1 as the request body.
 */
package protobuf.LiveReport;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live-room report request body. */
public final class LiveReportReqIdl extends Message {
    /**
     * DataReq resolves within protobuf.LiveReport, and several packages declare a DataReq, so
     * moving this class changes which one it binds to.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private LiveReportReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveReportReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(LiveReportReqIdl message) {
            super(message);
        }

        @Override
        public LiveReportReqIdl build(boolean flag) {
            return new LiveReportReqIdl(this, flag);
        }
    }
}
