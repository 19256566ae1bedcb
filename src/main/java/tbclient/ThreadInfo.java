/*
 * Wire protobuf message describing one thread: boxed numbers and strings at tags 1 to 13 and 16,
 * so an unset value can stay null rather than zero, plus a nested User, a nested VideoInfo and a
 * repeated Media list. Instances are created through the nested Builder, whose public fields
 * mirror the message fields one for one.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class ThreadInfo extends Message {
    /**
     * Tag numbers, not field names, identify each value on the wire, so changing one breaks
     * decoding of data encoded with the old number.
     */
    @ProtoField(tag = 1)
    public Long id;
    @ProtoField(tag = 2)
    public String title;
    @ProtoField(tag = 3)
    public Long author_id;
    @ProtoField(tag = 4)
    public Integer thread_type;
    @ProtoField(tag = 5)
    public Long fid;
    @ProtoField(tag = 6)
    public String fname;
    @ProtoField(tag = 7)
    public Integer create_time;
    @ProtoField(tag = 8)
    public Integer reply_num;
    @ProtoField(tag = 9)
    public Integer view_num;
    @ProtoField(tag = 10)
    public Integer agree_num;
    @ProtoField(tag = 11)
    public Integer has_agree;
    @ProtoField(tag = 12)
    public User author;
    @ProtoField(tag = 13)
    public Long first_post_id;
    @ProtoField(tag = 14)
    public VideoInfo video_info;
    /**
     * Repeated field that decodes to a list of Media messages, one element per occurrence in the
     * encoded bytes.
     */
    @ProtoField(tag = 15)
    public List<Media> media;
    @ProtoField(tag = 16)
    public Integer is_noforum;

    private ThreadInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ThreadInfo> {
        public Long id;
        public String title;
        public Long author_id;
        public Integer thread_type;
        public Long fid;
        public String fname;
        public Integer create_time;
        public Integer reply_num;
        public Integer view_num;
        public Integer agree_num;
        public Integer has_agree;
        public User author;
        public Long first_post_id;
        public VideoInfo video_info;
        public List<Media> media;
        public Integer is_noforum;

        public Builder() {
        }

        public Builder(ThreadInfo message) {
            super(message);
        }

        @Override
        public ThreadInfo build(boolean flag) {
            return new ThreadInfo(this, flag);
        }
    }
}
