/*
 * The create-group request body as a Wire message, holding the request data as its only field and
 * created through the nested Builder.
 */
package protobuf.AddGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The create-group request body. */
public final class AddGroupReqIdl extends Message {
    /**
     * Field 1 on the wire; if it is null, the request carries no data.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private AddGroupReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddGroupReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(AddGroupReqIdl message) {
            super(message);
        }

        @Override
        public AddGroupReqIdl build(boolean flag) {
            return new AddGroupReqIdl(this, flag);
        }
    }
}
