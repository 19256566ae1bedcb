/*
 * Nested message referenced from ThreadInfo.anchor_info, holding eleven scalar fields under tags 1
 * to 11: one Long, five Integers and five Strings.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The live show a thread announces (group id 0 when none). */
public final class AnchorInfo extends Message {
    /**
     * Treat both null and 0 as no anchor, e.g. group_id == null || group_id == 0, since unboxing
     * null throws.
     */
    @ProtoField(tag = 1)
    public Integer group_id;

    /**
     * A 64-bit Long, unlike the Integer group_id, so it holds ids past 2147483647.
     */
    @ProtoField(tag = 2)
    public Long author_id;

    @ProtoField(tag = 3)
    public String author_name;

    @ProtoField(tag = 4)
    public String publisher_portrait;

    @ProtoField(tag = 5)
    public String intro;

    /**
     * Boxed counts; unbox likers and listeners only after a null check.
     */
    @ProtoField(tag = 6)
    public Integer likers;

    @ProtoField(tag = 7)
    public Integer listeners;

    @ProtoField(tag = 8)
    public String name;

    @ProtoField(tag = 9)
    public String portrait;

    @ProtoField(tag = 10)
    public Integer status;

    /**
     * A 32-bit Integer: multiplying it by 1000 in int arithmetic overflows once it exceeds
     * 2147483, so widen to long first.
     */
    @ProtoField(tag = 11)
    public Integer start_time;

    private AnchorInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AnchorInfo> {
        public Integer group_id;
        public Long author_id;
        public String author_name;
        public String publisher_portrait;
        public String intro;
        public Integer likers;
        public Integer listeners;
        public String name;
        public String portrait;
        public Integer status;
        public Integer start_time;

        public Builder() {
        }

        public Builder(AnchorInfo message) {
            super(message);
        }

        @Override
        public AnchorInfo build(boolean flag) {
            return new AnchorInfo(this, flag);
        }
    }
}
