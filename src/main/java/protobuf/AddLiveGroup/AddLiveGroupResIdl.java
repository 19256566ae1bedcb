/*
 * The create-live-group reply as a Wire message: the server's error at tag 1 and the result, whose
 * group is a LiveGroupInfo, at tag 2.
 */
package protobuf.AddLiveGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The create-live-group reply body. */
public final class AddLiveGroupResIdl extends Message {
    /**
     * Either field can be null when the reply leaves it out, so check it before reading.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private AddLiveGroupResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AddLiveGroupResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddLiveGroupResIdl message) {
            super(message);
        }

        @Override
        public AddLiveGroupResIdl build(boolean flag) {
            return new AddLiveGroupResIdl(this, flag);
        }
    }
}
