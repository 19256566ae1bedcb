/*
 * Declares a Wire message describing one forum and its builder, with its id, name and display
 * text, a content list of PbContent pieces, and counts; every field is boxed, so an absent value
 * reads as null rather than zero.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A forum as its detail page shows it; forum type 1 and 2 are official bars. */
public final class RecommendForumInfo extends Message {
    @ProtoField(tag = 1)
    public Long forum_id;

    @ProtoField(tag = 2)
    public String forum_name;

    @ProtoField(tag = 3)
    public String avatar;

    @ProtoField(tag = 4)
    public String slogan;

    @ProtoField(tag = 5)
    public List<PbContent> content;

    /**
     * is_like is an Integer, not a Boolean, so compare it with a number.
     */
    @ProtoField(tag = 6)
    public Integer is_like;

    @ProtoField(tag = 7)
    public Integer forum_type;

    /**
     * member_count and thread_count are 32-bit Integers, so values above 2147483647 cannot be
     * carried in these fields.
     */
    @ProtoField(tag = 8)
    public Integer member_count;

    @ProtoField(tag = 9)
    public Integer thread_count;

    private RecommendForumInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<RecommendForumInfo> {
        public Long forum_id;
        public String forum_name;
        public String avatar;
        public String slogan;
        public List<PbContent> content;
        public Integer is_like;
        public Integer forum_type;
        public Integer member_count;
        public Integer thread_count;

        public Builder() {
        }

        public Builder(RecommendForumInfo message) {
            super(message);
        }

        @Override
        public RecommendForumInfo build(boolean flag) {
            return new RecommendForumInfo(this, flag);
        }
    }
}
