/*
 * Wire protobuf message pairing one role name with the people in that role, listed as
 * BawuRoleInfoPub entries. BawuTeam groups several of these.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * One role of a forum's managers team with its members.
 */
public final class BawuRoleDes extends Message {
    @ProtoField(tag = 1)
    public String role_name;

    /**
     * Each entry is a BawuRoleInfoPub message with a user id, name and portrait.
     */
    @ProtoField(tag = 2)
    public List<BawuRoleInfoPub> role_info;

    private BawuRoleDes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BawuRoleDes> {
        public String role_name;
        public List<BawuRoleInfoPub> role_info;

        public Builder() {
        }

        public Builder(BawuRoleDes message) {
            super(message);
        }

        @Override
        public BawuRoleDes build(boolean flag) {
            return new BawuRoleDes(this, flag);
        }
    }
}
