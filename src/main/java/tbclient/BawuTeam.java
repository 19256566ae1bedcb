/*
 * Wire protobuf message holding the list of BawuRoleDes roles under tag 1; GetBawuInfo's DataRes
 * carries it in the reply.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * A forum's managers team, role by role.
 */
public final class BawuTeam extends Message {
    /**
     * The list keeps one entry per role, and each role holds its own member list.
     */
    @ProtoField(tag = 1)
    public List<BawuRoleDes> bawu_team_list;

    private BawuTeam(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BawuTeam> {
        public List<BawuRoleDes> bawu_team_list;

        public Builder() {
        }

        public Builder(BawuTeam message) {
            super(message);
        }

        @Override
        public BawuTeam build(boolean flag) {
            return new BawuTeam(this, flag);
        }
    }
}
