/*
 * Holds the group activity reply, with an Error at tag 1 and the DataRes at tag 2. Reaching the
 * activity means stepping through data and then data.activity, and each level can be null if its
 * tag was absent.
 */
package protobuf.GetGroupActivity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The group activity reply body. */
public final class GetGroupActivityResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Because this sits at tag 2 and the Error at tag 1, a reply carrying only an error decodes
     * with data left null.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetGroupActivityResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetGroupActivityResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetGroupActivityResIdl message) {
            super(message);
        }

        @Override
        public GetGroupActivityResIdl build(boolean flag) {
            return new GetGroupActivityResIdl(this, flag);
        }
    }
}
