/*
 * Wire protobuf message whose single field, under tag 1, is the imported BawuTeam, which lists
 * BawuRoleDes roles and their members.
 */
package tbclient.GetBawuInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.BawuTeam;

/**
 * The managers-team reply data.
 */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public BawuTeam bawu_team_info;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public BawuTeam bawu_team_info;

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
