/*
 * One element of DataRes.forum_list: two display strings, a Long id and a hide flag, decoded from
 * tags 1 to 4.
 */
package tbclient.GetForumPrivateInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A liked forum; is_hide "1" when its threads are hidden. */
public final class ForumInfo extends Message {
    @ProtoField(tag = 1)
    public String avatar;

    @ProtoField(tag = 2)
    public String forum_name;

    /**
     * A 64-bit Long, so ids beyond the 32-bit Integer range survive decoding.
     */
    @ProtoField(tag = 3)
    public Long forum_id;

    /**
     * Held as a String, not a number, so test it with "1".equals(is_hide), which also gives false
     * when the field is null.
     */
    @ProtoField(tag = 4)
    public String is_hide;

    private ForumInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ForumInfo> {
        public String avatar;
        public String forum_name;
        public Long forum_id;
        public String is_hide;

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
