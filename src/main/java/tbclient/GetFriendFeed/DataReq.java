package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A page of the friends' threads: how many, after which timeline (none for the first page). */
public final class DataReq extends Message {
    /**
     * Integer page size; unboxing it when unset throws NullPointerException.
     */
    @ProtoField(tag = 1)
    public Integer rn;

    /**
     * A String, the same type ThreadInfo.timeline carries; null marks the first page.
     */
    @ProtoField(tag = 2)
    public String timeline;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer rn;
        public String timeline;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
