package com.baidu.tieba.forumsearch.data;

import com.baidu.tieba.postsearch.PostSearchData;

import tbclient.SearchPostForum.DataRes;

/**
 * The posts that a search by word (SearchPostForum) found for the word, listed as the post
 * search lists its results.
 */
public class SearchPostData extends PostSearchData {
    public final String word;

    public SearchPostData(String word) {
        this.word = word;
    }

    /**
     * Appends to postList without clearing it, so a second call adds its posts after the first. A
     * missing tid or time becomes 0, and a missing author becomes an empty name.
     */
    public void parseProtobuf(DataRes data) {
        for (tbclient.SearchPostForum.PostInfo post : data.post_list) {
            PostInfo info = new PostInfo();
            info.tid = post.tid == null ? 0 : post.tid;
            info.title = post.title;
            info.content = post.content;
            info.time = post.time == null ? 0 : post.time;
            info.authorName = post.author == null ? "" : post.author.name;
            this.postList.add(info);
        }
    }
}
