/*
 * Declares a Wire protobuf message for one member group and its builder: callers set the builder's
 * public fields, then call build(boolean) to get a message whose annotated fields Wire encodes and
 * decodes by tag number.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * One member group of a forum: its type as "type_name", its size and its first members.
 */
public final class MemberGroupInfo extends Message {
    @ProtoField(tag = 1)
    public String member_group_type;

    @ProtoField(tag = 2)
    public Integer member_group_num;

    /**
     * Repeated field; nothing here ties its length to member_group_num, so a reader must not
     * assume the two agree.
     */
    @ProtoField(tag = 3)
    public List<BawuRoleInfoPub> member_group_list;

    private MemberGroupInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<MemberGroupInfo> {
        public String member_group_type;
        public Integer member_group_num;
        public List<BawuRoleInfoPub> member_group_list;

        public Builder() {
        }

        public Builder(MemberGroupInfo message) {
            super(message);
        }

        @Override
        public MemberGroupInfo build(boolean flag) {
            return new MemberGroupInfo(this, flag);
        }
    }
}
