/*
 * Reply for updating a group: the tbclient Error at tag 1 and a GroupInfo at tag 2, the same type
 * the request sends.
 */
package protobuf.UpdateGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.GroupInfo;
import tbclient.Error;

/** The update-group reply body. */
public final class UpdateGroupResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Both directions share GroupInfo, so the reply can carry the group in the same shape the
     * request used.
     */
    @ProtoField(tag = 2)
    public GroupInfo data;

    private UpdateGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateGroupResIdl> {
        public Error error;
        public GroupInfo data;

        public Builder() {
        }

        public Builder(UpdateGroupResIdl message) {
            super(message);
        }

        @Override
        public UpdateGroupResIdl build(boolean flag) {
            return new UpdateGroupResIdl(this, flag);
        }
    }
}
