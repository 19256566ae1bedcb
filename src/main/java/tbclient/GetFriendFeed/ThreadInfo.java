/*
 * Element of DataRes.thread_list and the hub of this package's nested messages: author is a User,
 * praise a Praise, media and voice lists of Media and Voice, and anchor_info an AnchorInfo, under
 * tags 8 and 14 to 17. Scalar ids, names and counts sit under the other tags. Because every field
 * is a reference type, any of them may be null and needs a check before use.
 */
package tbclient.GetFriendFeed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A thread a friend posted. */
public final class ThreadInfo extends Message {
    /**
     * The ids here are Strings, not numbers: compare them with equals, and note that
     * Long.parseLong throws NumberFormatException on null or non-numeric text.
     */
    @ProtoField(tag = 1)
    public String id;

    @ProtoField(tag = 2)
    public String tid;

    @ProtoField(tag = 3)
    public String fid;

    @ProtoField(tag = 4)
    public String fname;

    @ProtoField(tag = 5)
    public String title;

    @ProtoField(tag = 6)
    public String abstract_text;

    @ProtoField(tag = 7)
    public String first_post_id;

    @ProtoField(tag = 8)
    public User author;

    @ProtoField(tag = 9)
    public Integer reply_num;

    /**
     * A 32-bit Integer; for the same reason as AnchorInfo.start_time, widen it to long before
     * multiplying by 1000.
     */
    @ProtoField(tag = 10)
    public Integer last_time_int;

    /**
     * The same String type as DataReq.timeline in this package, so it can be handed to that field
     * unchanged.
     */
    @ProtoField(tag = 11)
    public String timeline;

    @ProtoField(tag = 12)
    public Integer is_ntitle;

    @ProtoField(tag = 13)
    public Integer thread_type;

    @ProtoField(tag = 14)
    public Praise praise;

    /**
     * The media and voice lists are separate repeated fields, so a thread may carry entries in
     * either, both or neither.
     */
    @ProtoField(tag = 15)
    public List<Media> media;

    @ProtoField(tag = 16)
    public List<Voice> voice;

    /**
     * A single nested message, null when absent; check it before reading group_id.
     */
    @ProtoField(tag = 17)
    public AnchorInfo anchor_info;

    private ThreadInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ThreadInfo> {
        public String id;
        public String tid;
        public String fid;
        public String fname;
        public String title;
        public String abstract_text;
        public String first_post_id;
        public User author;
        public Integer reply_num;
        public Integer last_time_int;
        public String timeline;
        public Integer is_ntitle;
        public Integer thread_type;
        public Praise praise;
        public List<Media> media;
        public List<Voice> voice;
        public AnchorInfo anchor_info;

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
