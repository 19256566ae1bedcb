/*
 * Wire protobuf reply envelope pairing a tbclient.Error at tag 1 with a Storypage DataRes at tag
 * 2; callers fill the public fields of the nested Builder and call build(flag) to get an instance.
 */
package tbclient.Storypage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StorypageResIdl extends Message {
    @ProtoField(tag = 1)
    public tbclient.Error error;
    @ProtoField(tag = 2)
    public DataRes data;

    private StorypageResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<StorypageResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(StorypageResIdl message) {
            super(message);
        }

        @Override
        public StorypageResIdl build(boolean flag) {
            return new StorypageResIdl(this, flag);
        }
    }
}
