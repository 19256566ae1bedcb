/*
 * Reply data for a forum's groups: a repeated list of shared GroupInfo messages at tag 1 and one
 * GroupPermission from this package at tag 2.
 */
package protobuf.QueryGroupsByFid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.GroupInfo;

import java.util.List;

/** The forum groups reply data. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public List<GroupInfo> groups;

    /**
     * groupPerm is a single nested message, not a list, so a reply carries one permission set
     * alongside however many groups it lists.
     */
    @ProtoField(tag = 2)
    public GroupPermission groupPerm;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<GroupInfo> groups;
        public GroupPermission groupPerm;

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
