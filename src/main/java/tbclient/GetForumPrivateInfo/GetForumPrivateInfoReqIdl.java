/*
 * Request envelope whose only field is this package's DataReq under tag 1; filling Builder.data
 * and calling build gives a new message instance.
 */
package tbclient.GetForumPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum-privacy request. */
public final class GetForumPrivateInfoReqIdl extends Message {
    /**
     * This is the GetForumPrivateInfo DataReq; several other packages declare their own DataReq
     * classes with different fields.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private GetForumPrivateInfoReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetForumPrivateInfoReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetForumPrivateInfoReqIdl message) {
            super(message);
        }

        @Override
        public GetForumPrivateInfoReqIdl build(boolean flag) {
            return new GetForumPrivateInfoReqIdl(this, flag);
        }
    }
}
