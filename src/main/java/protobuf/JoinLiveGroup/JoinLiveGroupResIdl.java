/*
 * Carries the join-live-group reply, with an Error at tag 1 and the DataRes at tag 2. Both are
 * null when their tags are absent.
 */
package protobuf.JoinLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The join-live-group reply body. */
public final class JoinLiveGroupResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * This holds the group and the joining user's markers, so callers need it non-null before
     * reading any of them.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private JoinLiveGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<JoinLiveGroupResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(JoinLiveGroupResIdl message) {
            super(message);
        }

        @Override
        public JoinLiveGroupResIdl build(boolean flag) {
            return new JoinLiveGroupResIdl(this, flag);
        }
    }
}
