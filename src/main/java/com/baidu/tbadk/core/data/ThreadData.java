package com.baidu.tbadk.core.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tbclient.ThreadInfo;
import tbclient.VideoInfo;

/**
 * A thread as lists and pages show it: its ids, title, type, forum, author (given, or found in
 * the user map of the reply it came in), counts, and its media (a video or pictures). A story
 * segment is one such thread.
 */
public class ThreadData implements ListItemData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private String id;
    private String title;
    private String shownTitle;
    private int showType;
    private long fid;
    private String forumName;
    private long createTime;
    private int replyNum;
    private long viewNum;
    private int agreeNum;
    private int hasAgree;
    private int threadType;
    private boolean noForum;
    private String firstPostId;
    private MetaData author;
    private VideoInfo videoInfo;
    private MediaData mediaData;
    private HashMap<String, MetaData> userMap;
    /**
     * setFirstPageItems may replace this with null.
     */
    private List<?> firstPageItems = new ArrayList<>();
    /**
     * Final and never replaced; callers set the forum on the object they get.
     */
    private final ThreadPageData threadPageData = new ThreadPageData();

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public void parserProtobuf(ThreadInfo info) {
        if (info == null) {
            return;
        }
        this.id = info.id == null ? null : String.valueOf(info.id);
        this.title = info.title;
        // userMap must be set before this call, or the author is found only from info.author.
        if (this.userMap != null && info.author_id != null) {
            this.author = this.userMap.get(String.valueOf(info.author_id));
        }
        this.fid = info.fid == null ? 0 : info.fid;
        this.forumName = info.fname;
        // Seconds times 1000L gives milliseconds in a long, e.g. 1,700,000,000 s becomes
        // 1,700,000,000,000 ms, which an int could not hold.
        this.createTime = info.create_time == null ? 0 : info.create_time * 1000L;
        this.replyNum = info.reply_num == null ? 0 : info.reply_num;
        this.viewNum = info.view_num == null ? 0 : info.view_num;
        this.agreeNum = info.agree_num == null ? 0 : info.agree_num;
        this.hasAgree = info.has_agree == null ? 0 : info.has_agree;
        this.threadType = info.thread_type == null ? 0 : info.thread_type;
        this.noForum = info.is_noforum != null && info.is_noforum == 1;
        this.firstPostId = info.first_post_id == null ? null : String.valueOf(info.first_post_id);
        // An author given in the thread replaces the one found in userMap. The map's entry is used
        // only when the given author has no shown name. A null id looks up the null key, which a
        // HashMap allows, and usually finds nothing.
        if (info.author != null) {
            this.author = new MetaData();
            this.author.parserProtobuf(info.author);
            // A page reply lists its users apart; the thread's author may carry only the id.
            MetaData known = this.userMap == null ? null : this.userMap.get(this.author.getUserId());
            if (known != null && this.author.getName_show() == null) {
                this.author = known;
            }
        }
        this.videoInfo = info.video_info;
        // Only the first media is kept. With no media, a MediaData from an earlier parse stays.
        if (!ListUtils.isEmpty(info.media)) {
            this.mediaData = new MediaData();
            this.mediaData.parserProtobuf(info.media.get(0));
        }
    }

    /** How the row shows the thread (0 plain). */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return this.showType;
    }

    /** Makes the title a row shows: one line, no title shows as empty. */
    public void parser_title() {
        // Any run of whitespace, line breaks included, becomes one space, e.g. " a\n\n b " shows
        // as "a b". Call this after parserProtobuf, or the title shown stays unset.
        this.shownTitle = this.title == null ? "" : this.title.replaceAll("\\s+", " ").trim();
    }

    public String getShownTitle() {
        return this.shownTitle;
    }

    /** The thread id. */
    public String getId() {
        return this.id;
    }

    /** The thread id, as getId. */
    public String getTid() {
        return this.id;
    }

    public long getFid() {
        return this.fid;
    }

    public String getForumName() {
        return this.forumName;
    }

    /** Whether the thread was posted outside any forum. */
    public boolean isNoForum() {
        return this.noForum;
    }

    public boolean isWithoutForum() {
        return isNoForum();
    }

    /** Milliseconds. */
    public long getCreateTime() {
        return this.createTime;
    }

    public int getReplyNum() {
        return this.replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getPost_num() {
        return this.replyNum;
    }

    public long getViewNum() {
        return this.viewNum;
    }

    public int getAgreeNum() {
        return this.agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    /** 1 when the signed-in user has agreed with the thread. */
    public int getHasAgree() {
        return this.hasAgree;
    }

    public void setHasAgree(int hasAgree) {
        this.hasAgree = hasAgree;
    }

    public int getThreadType() {
        return this.threadType;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public String getFirstPostId() {
        return this.firstPostId;
    }

    /** The thread's first post, the one an agree is given to. */
    public String getPostId() {
        return this.firstPostId;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public void setAuthor(MetaData author) {
        this.author = author;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    /** The thread's first picture. */
    public MediaData getMediaData() {
        return this.mediaData;
    }

    public MediaData getPictureInfo() {
        return this.mediaData;
    }

    /** The reply's users by id, for parserProtobuf to find the author in. */
    public void setUserMap(HashMap<String, MetaData> userMap) {
        this.userMap = userMap;
    }

    public List<?> getFirstPageItems() {
        return this.firstPageItems;
    }

    public void setFirstPageItems(List<?> firstPageItems) {
        this.firstPageItems = firstPageItems;
    }

    public ThreadPageData getThreadPageData() {
        return this.threadPageData;
    }
}
