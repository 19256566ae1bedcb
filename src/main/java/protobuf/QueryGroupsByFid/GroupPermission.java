/*
 * Nested message of the forum groups reply, holding three Integer fields at tags 1 to 3:
 * canCreateNormal, canCreateOfficial and isManager.
 */
package protobuf.QueryGroupsByFid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** What the user may create in the forum. */
public final class GroupPermission extends Message {
    /**
     * These values are plain integers rather than booleans. No meaning is given to any number in
     * this class, and a null field stands for a value that was not sent.
     */
    @ProtoField(tag = 1)
    public Integer canCreateNormal;

    @ProtoField(tag = 2)
    public Integer canCreateOfficial;

    @ProtoField(tag = 3)
    public Integer isManager;

    private GroupPermission(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GroupPermission> {
        public Integer canCreateNormal;
        public Integer canCreateOfficial;
        public Integer isManager;

        public Builder() {
        }

        public Builder(GroupPermission message) {
            super(message);
        }

        @Override
        public GroupPermission build(boolean flag) {
            return new GroupPermission(this, flag);
        }
    }
}
