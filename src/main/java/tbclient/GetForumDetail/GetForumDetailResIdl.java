/*
 * Wire reply envelope holding an error under tag 1 beside this package's DataRes under tag 2; a
 * field absent from the reply stays null.
 */
package tbclient.GetForumDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The forum detail reply body. */
public final class GetForumDetailResIdl extends Message {
    /**
     * The single-type import of tbclient.Error shadows java.lang.Error, so this bare name means
     * the protobuf error message, not the JVM error class.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private GetForumDetailResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetForumDetailResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetForumDetailResIdl message) {
            super(message);
        }

        @Override
        public GetForumDetailResIdl build(boolean flag) {
            return new GetForumDetailResIdl(this, flag);
        }
    }
}
