/*
 * Reply payload carried as the data field of GetForumPrivateInfoResIdl: a list of ForumInfo
 * entries plus two Integer flags, each keyed by its tag.
 */
package tbclient.GetForumPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A page of forums, the mask type (1 none, 3 all, 4 some hidden) and has_more 1 when pages remain. */
public final class DataRes extends Message {
    /**
     * Repeated field: each ForumInfo is a nested message of its own, encoded once per entry under
     * tag 1.
     */
    @ProtoField(tag = 1)
    public List<ForumInfo> forum_list;

    /**
     * Unboxing a null Integer throws NullPointerException, so check for null before comparing this
     * with the values listed above.
     */
    @ProtoField(tag = 2)
    public Integer mask_type;

    /**
     * The same null check is needed before testing it against 1.
     */
    @ProtoField(tag = 3)
    public Integer has_more;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<ForumInfo> forum_list;
        public Integer mask_type;
        public Integer has_more;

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
