/*
 * Returns a slice of a live group's black list as repeated UserInfo at tag 1, with a hasMore value
 * at tag 2 and a total at tag 3.
 */
package protobuf.LiveBlackMembers;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.UserInfo;

import java.util.List;

/** The live-group black list reply data. */
public final class DataRes extends Message {
    /**
     * Each UserInfo is its own tag 1 entry, kept in order.
     */
    @ProtoField(tag = 1)
    public List<UserInfo> users;

    @ProtoField(tag = 2)
    public Integer hasMore;

    /**
     * total is a separate tag from users, and nothing in this class ties it to the size of that
     * list.
     */
    @ProtoField(tag = 3)
    public Integer total;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<UserInfo> users;
        public Integer hasMore;
        public Integer total;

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
