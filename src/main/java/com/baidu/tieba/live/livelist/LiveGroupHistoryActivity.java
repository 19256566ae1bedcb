/*
 * Pages through a live group's past sessions over the socket, twenty per request, starting from
 * the offset held in mStart. onCreate builds the view, hooks the list's scroll-to-bottom callback
 * and the 107005 reply listener, then sends the first request. Each reply fills the group card on
 * the first page and appends its sessions to the adapter. mLoading and the adapter's has-more flag
 * together decide whether reaching the bottom sends another request.
 */
package com.baidu.tieba.live.livelist;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.live.data.LiveGroupHistoryData;
import com.baidu.tbadk.live.message.RequestLiveGroupHistoryMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupHistoryMessage;
import com.baidu.tieba.R;

/**
 * The past lives of a live group (intent extra GROUP_ID): the group's card over the list of its
 * sessions, 20 at a time (107005); a group without any says so.
 */
public class LiveGroupHistoryActivity extends BaseActivity<LiveGroupHistoryActivity> implements BdListView.OnScrollToBottomListener {
    /**
     * Intent extra key for the group id; a missing extra gives group 0.
     */
    public static final String GROUP_ID = "group_id";
    private LiveGroupHistoryView mView;
    private int mGroupId;
    private int mStart;
    /**
     * True from a send until any reply arrives, so only one page request is in flight at a time.
     */
    private boolean mLoading;

    private final SocketMessageListener mListener = new SocketMessageListener(107005) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Cleared before any check, so an error or an empty reply still lets the next scroll
            // to the bottom retry from the same offset.
            mLoading = false;
            if (!(message instanceof ResponseLiveGroupHistoryMessage) || message.hasError()) {
                showToast(message != null && !TextUtils.isEmpty(message.getErrorString()) ? message.getErrorString() : getString(R.string.neterror));
                return;
            }
            LiveGroupHistoryData data = ((ResponseLiveGroupHistoryMessage) message).getLiveGroupHistoryData();
            if (data == null) {
                return;
            }
            // The first page is recognised by offset zero. A failed first reply leaves mStart at
            // 0, so a retry fills the card again.
            boolean firstPage = mStart == 0;
            if (firstPage) {
                mView.getLiveBroadcastCard().setData(data.getGroup());
                mView.showCard();
                if (data.getHistorys().isEmpty()) {
                    mView.showNodataText();
                    return;
                }
            }
            // The offset grows by the rows received, not by the page size: after pages of 20 and 7
            // rows, the next request starts at 27.
            mStart += data.getHistorys().size();
            // Counts as one page only when everything arrived in the first reply; later pages
            // always set false.
            mView.getAdapter().setOnePage(firstPage && !data.isHasMore());
            mView.getAdapter().setHasMore(data.isHasMore());
            mView.getAdapter().addAll(data.getHistorys());
            mView.refreshList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        this.mView = new LiveGroupHistoryView(this);
        this.mView.getBdListView().setOnSrollToBottomListener(this);
        registerListener(this.mListener);
        load();
    }

    private void load() {
        this.mLoading = true;
        sendMessage(new RequestLiveGroupHistoryMessage(this.mGroupId, this.mStart, 20));
    }

    @Override
    public void onScrollToBottom() {
        // Both checks matter: without mLoading a fast scroll would send the same offset twice, and
        // without has-more it would keep asking past the end.
        if (!this.mLoading && this.mView.getAdapter().isHasMore()) {
            load();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.mView.onChangeSkinType(skinType);
    }
}
