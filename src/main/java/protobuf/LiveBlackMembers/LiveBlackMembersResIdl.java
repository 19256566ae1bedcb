/*
 * Carries the black-list reply, with an Error at tag 1 and the DataRes at tag 2. Either is null
 * when its tag is absent from the encoding.
 */
package protobuf.LiveBlackMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The live-group black list reply body. */
public final class LiveBlackMembersResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * When present, this holds users, hasMore and total, so a caller paging through the list reads
     * all three from here.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private LiveBlackMembersResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LiveBlackMembersResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(LiveBlackMembersResIdl message) {
            super(message);
        }

        @Override
        public LiveBlackMembersResIdl build(boolean flag) {
            return new LiveBlackMembersResIdl(this, flag);
        }
    }
}
