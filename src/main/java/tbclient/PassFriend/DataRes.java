/*
 * Declares the inner payload of the pass-friend reply as a Wire message and its builder;
 * PassFriendResIdl carries it under tag 2 beside the error.
 */
package tbclient.PassFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The new friend: id, name, portrait, index key and full pinyin of the name. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public Long friend_id;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String portrait;

    /**
     * key and quanpin are strings kept apart from name; nothing here derives one from another, so
     * all three arrive as the server sends them.
     */
    @ProtoField(tag = 4)
    public String key;

    @ProtoField(tag = 5)
    public String quanpin;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Long friend_id;
        public String name;
        public String portrait;
        public String key;
        public String quanpin;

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
