/*
 * Reply data for the groups of a user: a repeated list of the shared protobuf.GroupInfo messages
 * at tag 1.
 */
package protobuf.QueryGroupsByUid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.GroupInfo;

import java.util.List;

/** The groups of a user. */
public final class DataRes extends Message {
    /**
     * The same GroupInfo type also fills the forum groups reply and the update-group bodies, so a
     * change to it reaches all of them.
     */
    @ProtoField(tag = 1)
    public List<GroupInfo> groups;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<GroupInfo> groups;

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
