/*
 * Declares a Wire message for one forum in a suggestion list and its builder, holding avatar, name
 * and slogan strings plus Integer counts.
 */
package tbclient.SearchSug;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForumInfo extends Message {
    @ProtoField(tag = 1)
    public String avatar;
    @ProtoField(tag = 2)
    public String forum_name;
    @ProtoField(tag = 3)
    public Integer member_num;
    @ProtoField(tag = 4)
    public Integer thread_num;
    @ProtoField(tag = 5)
    public String slogan;
    /**
     * An Integer rather than a Boolean, so compare it with a number; it is unrelated to forum_type
     * in RecommendForumInfo, which is a separate field in a separate message.
     */
    @ProtoField(tag = 6)
    public Integer is_offical;

    private ForumInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ForumInfo> {
        public String avatar;
        public String forum_name;
        public Integer member_num;
        public Integer thread_num;
        public String slogan;
        public Integer is_offical;

        public Builder() {
        }

        public Builder(ForumInfo message) {
            super(message);
        }

        @Override
        public ForumInfo build(boolean flag) {
            return new ForumInfo(this, flag);
        }
    }
}
