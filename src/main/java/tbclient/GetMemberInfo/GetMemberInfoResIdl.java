/*
 * Reply envelope holding tbclient.Error under tag 1 and this package's DataRes under tag 2, built
 * through the nested Builder.
 */
package tbclient.GetMemberInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/**
 * The member-info reply body, as the member cache keeps it.
 */
public final class GetMemberInfoResIdl extends Message {
    /**
     * The imported tbclient.Error takes priority over java.lang.Error for this bare name.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Check for null before reading member_group_info.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private GetMemberInfoResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetMemberInfoResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetMemberInfoResIdl message) {
            super(message);
        }

        @Override
        public GetMemberInfoResIdl build(boolean flag) {
            return new GetMemberInfoResIdl(this, flag);
        }
    }
}
