/*
 * Top-level request for updating a group. The shared protobuf.GroupInfo sits directly at tag 1 and
 * carries the group's new values.
 */
package protobuf.UpdateGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.GroupInfo;

/** The update-group request body: the group's new values. */
public final class UpdateGroupReqIdl extends Message {
    /**
     * Using GroupInfo itself, rather than a DataReq, ties this request to every change made in
     * that shared type.
     */
    @ProtoField(tag = 1)
    public GroupInfo data;

    private UpdateGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UpdateGroupReqIdl> {
        public GroupInfo data;

        public Builder() {
        }

        public Builder(UpdateGroupReqIdl message) {
            super(message);
        }

        @Override
        public UpdateGroupReqIdl build(boolean flag) {
            return new UpdateGroupReqIdl(this, flag);
        }
    }
}
