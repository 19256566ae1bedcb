/*
 * Copies one protobuf thread of the friend feed into plain fields that the UI reads.
 * parserProtobuf fills every field in one pass: boxed numbers that the reply leaves null become 0,
 * the author and each praising user go through toMetaData, pictures, videos and voice clips are
 * appended to their lists, and the live-show part goes to the AnchorInfoData. The display title is
 * made separately, so parser_title must run before getSpan_str, which returns null until then.
 */
package com.baidu.tieba.friendFeed.data;

import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.data.VoiceData;

import java.io.Serializable;
import java.util.ArrayList;

import tbclient.GetFriendFeed.Media;
import tbclient.GetFriendFeed.ThreadInfo;
import tbclient.GetFriendFeed.User;
import tbclient.GetFriendFeed.Voice;

/**
 * A thread of the friend feed: the thread and its forum, its author, title and abstract, its
 * pictures, videos and voice clips, its praise and reply count, the time of its last reply
 * (seconds), its place in the feed (timeline), and the live show it announces.
 */
public class FriendFeedThreadData implements Serializable {
    private String id;
    private String tid;
    private String fid;
    private String fname;
    private String title;
    private String abstract_text;
    private String first_post_id;
    /**
     * This field is final and filled in place; when the reply has no author, its fields stay as a
     * new MetaData leaves them.
     */
    private final MetaData author = new MetaData();
    private int reply_num;
    private int last_time_int;
    private String timeline;
    private int is_ntitle;
    private int thread_type;
    /**
     * Null when the reply carries no praise, so callers of getPraise must allow for null.
     */
    private PraiseData praise;
    private final ArrayList<MediaData> medias = new ArrayList<>();
    private final ArrayList<VoiceData.VoiceModel> voices = new ArrayList<>();
    private final AnchorInfoData anchorInfoData = new AnchorInfoData();
    /**
     * Transient, so it is not written on serialization and is null again after deserializing until
     * parser_title runs.
     */
    private transient CharSequence span_str;

    /**
     * Writes the user's id, names and portrait into the given meta and returns that same object,
     * so a caller can create and fill one in a single expression; a null user returns meta
     * untouched.
     */
    static MetaData toMetaData(User user, MetaData meta) {
        if (user != null) {
            meta.setUserId(user.id);
            meta.setUserName(user.name);
            meta.setName_show(user.name_show);
            meta.setPortrait(user.portrait);
        }
        return meta;
    }

    /**
     * FriendFeedData calls this once per thread, and info must not be null. The lists are only
     * appended to, so parsing twice into one object repeats every media and voice entry.
     */
    void parserProtobuf(ThreadInfo info) {
        this.id = info.id;
        this.tid = info.tid;
        this.fid = info.fid;
        this.fname = info.fname;
        this.title = info.title;
        this.abstract_text = info.abstract_text;
        this.first_post_id = info.first_post_id;
        toMetaData(info.author, this.author);
        // Unboxing a null Integer would throw, hence the checks: a reply without reply_num gives 0
        // replies.
        this.reply_num = info.reply_num == null ? 0 : info.reply_num;
        this.last_time_int = info.last_time_int == null ? 0 : info.last_time_int;
        this.timeline = info.timeline;
        this.is_ntitle = info.is_ntitle == null ? 0 : info.is_ntitle;
        this.thread_type = info.thread_type == null ? 0 : info.thread_type;
        if (info.praise != null) {
            this.praise = new PraiseData();
            this.praise.setNum(info.praise.num == null ? 0 : info.praise.num);
            this.praise.setIsLike(info.praise.is_like == null ? 0 : info.praise.is_like);
            for (User user : info.praise.user) {
                // Each user gets a fresh MetaData, so the list entries never share one object.
                this.praise.getUser().add(toMetaData(user, new MetaData()));
            }
        }
        for (Media media : info.media) {
            this.medias.add(new MediaData(media.type == null ? 0 : media.type, media.pic_url, media.video_url));
        }
        for (Voice voice : info.voice) {
            this.voices.add(new VoiceData.VoiceModel(voice.voice_md5, voice.during_time == null ? 0 : voice.during_time));
        }
        this.anchorInfoData.parserProtobuf(info.anchor_info);
    }

    public String getId() {
        return this.id;
    }

    public String getTid() {
        return this.tid;
    }

    public String getFid() {
        return this.fid;
    }

    public String getFname() {
        return this.fname;
    }

    public String getAbstract_text() {
        return this.abstract_text;
    }

    public String getFirst_post_id() {
        return this.first_post_id;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public int getReply_num() {
        return this.reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getLast_time_int() {
        return this.last_time_int;
    }

    public String getTimeline() {
        return this.timeline;
    }

    public int getIs_ntitle() {
        return this.is_ntitle;
    }

    public int getThreadType() {
        return this.thread_type;
    }

    public PraiseData getPraise() {
        return this.praise;
    }

    public void setPraise(PraiseData praise) {
        this.praise = praise;
    }

    public ArrayList<MediaData> getMedias() {
        return this.medias;
    }

    public ArrayList<VoiceData.VoiceModel> getVoices() {
        return this.voices;
    }

    public AnchorInfoData getAnchorInfoData() {
        return this.anchorInfoData;
    }

    /** Makes the title to show (getSpan_str) from the thread's title. */
    public void parser_title() {
        // A null title gives an empty string, so after this call getSpan_str is never null.
        this.span_str = this.title == null ? "" : this.title;
    }

    public CharSequence getSpan_str() {
        return this.span_str;
    }
}
