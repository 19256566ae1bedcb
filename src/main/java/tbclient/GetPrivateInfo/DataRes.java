/*
 * Reply payload for GetPrivateInfoResIdl.data: seven Integer fields under tags 1 to 7, six setting
 * codes plus forum_num.
 */
package tbclient.GetPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A user's privacy settings: 1 all, 2 friends, 3 hidden (post: 4 some forums hidden, forum_num of them). */
public final class DataRes extends Message {
    /**
     * Each setting is boxed, and a switch on a null Integer throws NullPointerException, so give a
     * missing value a default before switching.
     */
    @ProtoField(tag = 1)
    public Integer like;

    @ProtoField(tag = 2)
    public Integer group;

    @ProtoField(tag = 3)
    public Integer post;

    @ProtoField(tag = 4)
    public Integer location;

    /**
     * Despite its name, this field is a plain Integer code, not a User message.
     */
    @ProtoField(tag = 5)
    public Integer user;

    @ProtoField(tag = 6)
    public Integer live;

    /**
     * Boxed like the settings; unbox only after a null check.
     */
    @ProtoField(tag = 7)
    public Integer forum_num;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer like;
        public Integer group;
        public Integer post;
        public Integer location;
        public Integer user;
        public Integer live;
        public Integer forum_num;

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
