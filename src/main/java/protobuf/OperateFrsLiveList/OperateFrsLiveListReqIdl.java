/*
 * Wraps the DataReq of the OperateFrsLiveList package at tag 1 as the request body.
 */
package protobuf.OperateFrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum live-list operation request body. */
public final class OperateFrsLiveListReqIdl extends Message {
    /**
     * Resolves to this package's DataReq, which holds forumId, groupId and type, and since several
     * packages declare a DataReq, the package decides which one binds.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private OperateFrsLiveListReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<OperateFrsLiveListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(OperateFrsLiveListReqIdl message) {
            super(message);
        }

        @Override
        public OperateFrsLiveListReqIdl build(boolean flag) {
            return new OperateFrsLiveListReqIdl(this, flag);
        }
    }
}
