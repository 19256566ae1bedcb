/*
 * Parses one page of search results into public fields; callers read postList and hasMore
 * directly.
 */
package com.baidu.tieba.postsearch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of post search results: the server's post_list of {tid, title, content, time,
 * author {name}} and page {has_more}.
 */
public class PostSearchData {
    public final List<PostInfo> postList = new ArrayList<>();
    public boolean hasMore;

    /**
     * A null input leaves the object unchanged; entries are appended, not replaced, so parsing
     * twice into one object keeps both pages.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray list = json.optJSONArray("post_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject post = list.optJSONObject(i);
            // Entries that are not objects are skipped rather than added blank.
            if (post != null) {
                PostInfo info = new PostInfo();
                info.tid = post.optLong("tid");
                info.title = post.optString("title");
                info.content = post.optString("content");
                info.time = post.optLong("time");
                JSONObject author = post.optJSONObject("author");
                // A missing author gives an empty name, never null.
                info.authorName = author == null ? "" : author.optString("name");
                this.postList.add(info);
            }
        }
        JSONObject page = json.optJSONObject("page");
        // Only has_more equal to 1 means more pages; a missing page object means none.
        this.hasMore = page != null && page.optInt("has_more") == 1;
    }

    public boolean hasData() {
        return !this.postList.isEmpty();
    }

    public static class PostInfo {
        public long tid;
        public String title;
        public String content;
        public long time;
        public String authorName;
    }
}
