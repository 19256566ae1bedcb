/*
 * Reply for reporting a group, carrying only the tbclient Error at tag 1 and made only through the
 * nested Builder.
 */
package protobuf.ReportGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The report-group reply body. */
public final class ReportGroupResIdl extends Message {
    /**
     * No data field follows, so nothing beyond the Error comes back in this reply.
     */
    @ProtoField(tag = 1)
    public Error error;

    private ReportGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ReportGroupResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(ReportGroupResIdl message) {
            super(message);
        }

        @Override
        public ReportGroupResIdl build(boolean flag) {
            return new ReportGroupResIdl(this, flag);
        }
    }
}
