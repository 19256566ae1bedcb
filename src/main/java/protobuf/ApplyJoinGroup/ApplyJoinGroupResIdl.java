/*
 * The apply-to-join reply as a Wire message: the server's error at tag 1 and this package's
 * DataRes, with the group id, at tag 2.
 */
package protobuf.ApplyJoinGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The apply-to-join reply body. */
public final class ApplyJoinGroupResIdl extends Message {
    /**
     * Either field can be null when the reply leaves it out, so check it before reading.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private ApplyJoinGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ApplyJoinGroupResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(ApplyJoinGroupResIdl message) {
            super(message);
        }

        @Override
        public ApplyJoinGroupResIdl build(boolean flag) {
            return new ApplyJoinGroupResIdl(this, flag);
        }
    }
}
