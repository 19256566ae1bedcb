package com.baidu.tbadk.core.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItemData;

import java.util.HashMap;

import tbclient.ThreadInfo;

/**
 * A thread as a forum's lists show it: its title, its type and its author, found in the user map
 * of the reply it came in.
 */
public class ThreadData implements ListItemData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private HashMap<String, MetaData> userMap;
    private String id;
    private String title;
    private String shownTitle;
    private int threadType;
    private int showType;
    private MetaData author;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    /** The reply's users by id, for parserProtobuf to find the author in. */
    public void setUserMap(HashMap<String, MetaData> userMap) {
        this.userMap = userMap;
    }

    public void parserProtobuf(ThreadInfo info) {
        if (info == null) {
            return;
        }
        this.id = info.id == null ? null : String.valueOf(info.id);
        this.title = info.title;
        this.threadType = info.thread_type == null ? 0 : info.thread_type;
        if (this.userMap != null && info.author_id != null) {
            this.author = this.userMap.get(String.valueOf(info.author_id));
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
        this.shownTitle = this.title == null ? "" : this.title.replaceAll("\\s+", " ").trim();
    }

    public String getId() {
        return this.id;
    }

    public String getShownTitle() {
        return this.shownTitle;
    }

    public int getThreadType() {
        return this.threadType;
    }

    public MetaData getAuthor() {
        return this.author;
    }
}
