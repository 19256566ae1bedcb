/*
 * Reply payload for GetFriendFeedResIdl.data: a list of ThreadInfo under tag 1 and an Integer page
 * flag under tag 2.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A page of the friends' threads, and whether more follow. */
public final class DataRes extends Message {
    /**
     * Each ThreadInfo has a timeline String, the same type as the timeline field of this package's
     * DataReq.
     */
    @ProtoField(tag = 1)
    public List<ThreadInfo> thread_list;

    /**
     * Boxed Integer; check for null before comparing it with a number.
     */
    @ProtoField(tag = 2)
    public Integer has_more;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<ThreadInfo> thread_list;
        public Integer has_more;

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
