/*
 * Declares the outer Storypage request message and its builder; its one field wraps the DataReq
 * payload under tag 1, which is built first and set here before build(boolean).
 */
package tbclient.Storypage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StorypageReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private StorypageReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<StorypageReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(StorypageReqIdl message) {
            super(message);
        }

        @Override
        public StorypageReqIdl build(boolean flag) {
            return new StorypageReqIdl(this, flag);
        }
    }
}
