/*
 * Reply payload for GetMemberInfoResIdl.data: one repeated field, tag 1, of the shared
 * tbclient.MemberGroupInfo messages.
 */
package tbclient.GetMemberInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import tbclient.MemberGroupInfo;

/**
 * A forum's member groups, as the member tab shows them.
 */
public final class DataRes extends Message {
    /**
     * MemberGroupInfo is imported from tbclient, not declared in this package.
     */
    @ProtoField(tag = 1)
    public List<MemberGroupInfo> member_group_info;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<MemberGroupInfo> member_group_info;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
