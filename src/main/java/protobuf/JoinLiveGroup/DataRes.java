/*
 * Returns what a client gets on joining a live group: the group itself, six Integer markers for
 * the joining user's state, and a repeated list of users at tag 7. The markers are numbers, not
 * Booleans, so each is compared by value and may be null if the server did not send it.
 */
package protobuf.JoinLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LiveGroupInfo;
import protobuf.UserInfo;

import java.util.List;

/** The join-live-group reply data. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public LiveGroupInfo group;

    /**
     * canForenoticeMsg and canForenoticeThread are independent tags, so either can be set without
     * the other.
     */
    @ProtoField(tag = 2)
    public Integer canForenoticeMsg;

    @ProtoField(tag = 3)
    public Integer canForenoticeThread;

    @ProtoField(tag = 4)
    public Integer isSubscribed;

    /**
     * isLike, isSubscribed and isMuted are separate Integer tags, and nothing in this class keeps
     * them consistent with each other.
     */
    @ProtoField(tag = 5)
    public Integer isLike;

    @ProtoField(tag = 6)
    public Integer isMuted;

    /**
     * Each UserInfo is encoded as its own tag 7 entry, and their order is kept on decoding.
     */
    @ProtoField(tag = 7)
    public List<UserInfo> likeUsers;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public LiveGroupInfo group;
        public Integer canForenoticeMsg;
        public Integer canForenoticeThread;
        public Integer isSubscribed;
        public Integer isLike;
        public Integer isMuted;
        public List<UserInfo> likeUsers;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
