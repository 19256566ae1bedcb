/*
 * Wire protobuf message in the add-friend reply that carries one user id under tag 1; it is built
 * through its nested Builder.
 */
package tbclient.AddFriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The user who was asked. */
public final class DataRes extends Message {
    /**
     * Long, so the id is 64-bit, and it is null when the reply omits it.
     */
    @ProtoField(tag = 1)
    public Long friend_id;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Long friend_id;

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
