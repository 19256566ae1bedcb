/*
 * Holds the post search's state for PostSearchActivity: the saved keyword list, the current result
 * page and whether more pages exist. Building the model registers both response listeners on the
 * activity, so history and results arrive later through callbacks rather than as return values.
 * requestSearch starts a search at page 1 and requestMore moves on from there, but only after a
 * successful reply has set hasMore. Every reply, good or bad, ends by calling back into the
 * activity.
 */
package com.baidu.tieba.postsearch;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The post search's data: the keyword history (listData, read with task 2009003 and saved with
 * 2009004) and the result pages, asked of the server with HTTP 1003016 (word, kw, pn, rn).
 */
public class PostSearchModel {
    /**
     * Sent as rn on every request and never changed between pages, so each page asks for the same
     * number of posts.
     */
    private static final int PAGE_SIZE = 20;
    private final PostSearchActivity activity;
    public ArrayList<String> listData = new ArrayList<>();
    /**
     * The 1-based page of the last request. requestSearch resets it to 1, requestMore raises it,
     * and a failed reply lowers it again.
     */
    private int page = 1;
    /**
     * Only a successful reply sets this. It is false until the first one arrives, so requestMore
     * does nothing before a search has come back.
     */
    private boolean hasMore;

    public PostSearchModel(PostSearchActivity activity) {
        this.activity = activity;
        activity.registerListener(new CustomMessageListener(2009003) {
            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message.getData() instanceof List) {
                    // The history is replaced as a whole with a new list, so the edits made later
                    // in requestSearch never touch the message's own list.
                    listData = new ArrayList<>((List<String>) message.getData());
                    PostSearchModel.this.activity.refreshResults();
                }
            }
        });
        activity.registerListener(new HttpMessageListener(1003016, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                onSearchResult(message);
            }
        });
    }

    public void loadInitialData() {
        this.activity.sendMessage(new CustomMessage<>(2009003));
    }

    /** Asks for the first page of the activity's keyword and puts the keyword on top of the history. */
    public void requestSearch() {
        String keyword = this.activity.keyword;
        this.activity.sendMessage(new CustomMessage<>(2009004, keyword));
        // Removing the keyword first keeps each one in the list once: searching "a" with history
        // [b, a] gives [a, b].
        this.listData.remove(keyword);
        this.listData.add(0, keyword);
        this.activity.refreshResults();
        this.page = 1;
        send();
    }

    /** Asks for the next page, if the last one said there is more. */
    public boolean requestMore() {
        if (!this.hasMore) {
            return false;
        }
        this.page++;
        send();
        return true;
    }

    private void send() {
        HttpMessage message = new HttpMessage(1003016);
        message.addParam("word", this.activity.keyword);
        message.addParam("kw", this.activity.mForumName);
        message.addParam("pn", this.page);
        message.addParam("rn", PAGE_SIZE);
        this.activity.sendMessage(message);
    }

    private void onSearchResult(HttpResponsedMessage message) {
        if (!(message instanceof PostSearchHttpResponseMessage) || message.hasError()) {
            this.activity.getSearchView().hideLoadingView();
            this.activity.showToast(message.getErrorString() != null && message.getError() > 0
                    ? message.getErrorString() : this.activity.getString(R.string.neterror));
            // Undoes the step a failed requestMore took, so the next requestMore asks for the same
            // page again. A failed first page stays at 1, and hasMore keeps the value from the
            // last success.
            if (this.page > 1) {
                this.page--;
            }
            return;
        }
        PostSearchData data = ((PostSearchHttpResponseMessage) message).getSearchData();
        // Missing data counts as no further pages.
        this.hasMore = data != null && data.hasMore;
        // The third argument tells the activity whether this reply is the first page.
        this.activity.showResult(this.page, data, this.page == 1);
    }
}
