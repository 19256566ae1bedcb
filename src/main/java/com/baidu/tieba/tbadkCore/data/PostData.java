package com.baidu.tieba.tbadkCore.data;

import android.content.Context;

import com.baidu.adp.base.BdPageContext;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;

import java.util.HashMap;
import java.util.List;

import tbclient.PbContent;
import tbclient.Post;

/**
 * One post (a reply) of a thread: its id, time, author and content, shown as rich text.
 */
public class PostData {
    public boolean isAdPost;
    public boolean isLocalPost;
    private String id;
    private long time;
    private MetaData author;
    private TbRichText richText;
    private List<PbContent> content;
    private HashMap<String, MetaData> userMap;

    /** The users a page reply lists, by id; a post names its author by id. */
    public void setUserMap(HashMap<String, MetaData> userMap) {
        this.userMap = userMap;
    }

    public void parserProtobuf(Post post, Context context) {
        if (post == null) {
            return;
        }
        // A missing id stays null rather than becoming the text "null".
        this.id = post.id == null ? null : String.valueOf(post.id);
        // The server gives seconds and this keeps milliseconds, e.g. 1500000000 becomes
        // 1500000000000. A missing time is 0.
        this.time = post.time == null ? 0 : post.time * 1000L;
        // An embedded author wins. Otherwise the author is looked up by id in the user map, which
        // must be set before parsing.
        if (post.author != null) {
            this.author = new MetaData();
            this.author.parserProtobuf(post.author);
        } else if (post.author_id != null && this.userMap != null) {
            // The author is null when the id is not in the map.
            this.author = this.userMap.get(String.valueOf(post.author_id));
        }
        this.content = post.content;
    }

    /** Builds the post's rich text from its content for the page that shows it. */
    public void prepareContent(BdPageContext<?> pageContext, boolean isPostAuthor) {
        // The text is built once: a post that already has rich text, from setRichText or an
        // earlier call, keeps it. Without content there is no text.
        if (this.richText != null || this.content == null) {
            return;
        }
        TbRichText text = new TbRichText();
        for (PbContent item : this.content) {
            if (item != null) {
                // A null item is skipped, and a missing item type becomes 0.
                text.getItems().add(new TbRichTextData(item.type == null ? 0 : item.type, item.text));
            }
        }
        this.richText = text;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Milliseconds. */
    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public void setAuthor(MetaData author) {
        this.author = author;
    }

    public TbRichText getRichText() {
        return this.richText;
    }

    public void setRichText(TbRichText richText) {
        this.richText = richText;
    }

    /** Every post row has a divider under it. */
    public boolean shouldShowDivider() {
        return true;
    }
}
