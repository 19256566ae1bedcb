/*
 * Shows a forum's history list, filled from a local cache request and from paged network requests.
 * On create it registers a socket listener for command 208002 and a custom listener for command
 * 2001152, builds the adapter, reads the forum id, and sends the local request followed by the
 * first network request. A local result is used only while nothing is loaded yet. A network
 * response replaces the list when it answers request id 0 and appends to it otherwise. Scrolling
 * to the bottom asks for the next page, keyed by the id of the last item and guarded by isLoading.
 */
package com.baidu.tieba.im.chat.officialBar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.convert.TypeConverter;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tieba.AppResources;

import java.util.List;

public class OfficialBarHistoryActivity extends BaseActivity<OfficialBarHistoryActivity> implements BdListView.OnScrollToBottomListener {
    private HistoryResponseListener responseListener;
    private LocalHistoryListener localHistoryListener;
    /**
     * Null until the first local or network result arrives; later pages are appended to this same
     * list object, and its last element's id is the paging cursor.
     */
    private List<ResponseHistoryMessage.HistoryItem> mDataList;
    private OfficialBarHistoryAdapter historyAdapter = null;
    private int forumId = 0;
    /**
     * Set before each network request and cleared by every 208002 response, including failed ones,
     * so a scroll-to-bottom cannot send a second request while one is in flight.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered before initData sends any request, so both replies have a
        // receiver.
        initListener();
        initUI();
        initData(savedInstanceState);
    }

    private void initListener() {
        this.responseListener = new HistoryResponseListener();
        this.localHistoryListener = new LocalHistoryListener();
        registerListener(this.responseListener);
        registerListener(this.localHistoryListener);
    }

    private void initUI() {
        this.historyAdapter = new OfficialBarHistoryAdapter(this);
        this.historyAdapter.setOnScrollToBottomListener(this);
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extra gives forum id 0, which is still sent in both requests.
        this.forumId = intent.getIntExtra("forum_id", 0);
        // The local request goes out first; LocalHistoryListener ignores its result if network
        // data has already filled the list.
        MessageManager.getInstance().sendMessage(new RequestLocalHistoryMessage(String.valueOf(this.forumId)));
        requestHistory();
    }

    // Requests the page after the last loaded item; 0 starts from the beginning.
    private void requestHistory() {
        int requestId = 0;
        if (this.mDataList != null && !this.mDataList.isEmpty()) {
            // Example: if the last loaded item has id 57, the request carries 57; the response
            // handler appends rather than replaces because that id is non-zero.
            requestId = this.mDataList.get(this.mDataList.size() - 1).id;
        }
        this.isLoading = true;
        // The current account string is converted to a long, with 0 used when the conversion
        // fails.
        MessageManager.getInstance().sendMessage(new RequestHistoryMessage(this.forumId, TypeConverter.toLong(TbadkApplication.getCurrentAccount(), 0L), requestId));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.historyAdapter.onChangeSkinType(skinType);
    }

    @Override
    public void onScrollToBottom() {
        if (!this.isLoading) {
            requestHistory();
        }
    }

    private class HistoryResponseListener extends SocketMessageListener {
        public HistoryResponseListener() {
            super(208002);
        }

        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Loading state is cleared before any branch, so every error path still lets the user
            // retry by scrolling.
            OfficialBarHistoryActivity.this.hideProgressBar();
            OfficialBarHistoryActivity.this.isLoading = false;
            if (message == null) {
                OfficialBarHistoryActivity.this.showToast(AppResources.string.neterror);
                OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
            } else if (message.getError() != 0) {
                OfficialBarHistoryActivity.this.showToast(message.getErrorString());
                OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
            } else if (message.getCmd() != 208002 || !(message instanceof ResponseHistoryMessage)) {
                OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
                OfficialBarHistoryActivity.this.showToast(AppResources.string.neterror);
            } else {
                ResponseHistoryMessage resMessage = (ResponseHistoryMessage) message;
                // An empty page is treated as the end of data: the adapter is told loading
                // finished and the list is left unchanged.
                if (resMessage.getMsg().isEmpty()) {
                    OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
                    return;
                }
                // The original request decides between replacing and appending, since the response
                // alone does not say which page it answers.
                RequestHistoryMessage requestMessage = (RequestHistoryMessage) ((ResponseHistoryMessage) message).getOrginalMessage();
                if (requestMessage == null) {
                    OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
                    return;
                }
                if (requestMessage.getRequestId() == 0) {
                    OfficialBarHistoryActivity.this.mDataList = resMessage.getMsg();
                } else {
                    OfficialBarHistoryActivity.this.mDataList.addAll(resMessage.getMsg());
                }
                OfficialBarHistoryActivity.this.historyAdapter.setData(OfficialBarHistoryActivity.this.mDataList);
                if (resMessage.getMsg().size() != 0) {
                    // The check is posted to run after this callback returns, once the adapter
                    // holds the new data; if the list still does not fill the view, scrolling
                    // could never reach the bottom, so the next page is requested directly.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!OfficialBarHistoryActivity.this.historyAdapter.isListFilled()) {
                                OfficialBarHistoryActivity.this.requestHistory();
                            }
                        }
                    });
                } else {
                    OfficialBarHistoryActivity.this.historyAdapter.finishLoading(OfficialBarHistoryActivity.this.mDataList);
                }
            }
        }
    }

    private class LocalHistoryListener extends CustomMessageListener {
        public LocalHistoryListener() {
            super(2001152);
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            OfficialBarHistoryActivity.this.hideProgressBar();
            if (message != null && message.getCmd() == 2001152 && (message instanceof ResponseLocalHistoryMessage)) {
                ResponseLocalHistoryMessage localMessage = (ResponseLocalHistoryMessage) message;
                // Only a non-empty cached list is used, and only when nothing is loaded yet, so
                // cached data never overwrites network results.
                if (!((List) localMessage.getData()).isEmpty() && (OfficialBarHistoryActivity.this.mDataList == null || OfficialBarHistoryActivity.this.mDataList.isEmpty())) {
                    OfficialBarHistoryActivity.this.mDataList = (List) localMessage.getData();
                    OfficialBarHistoryActivity.this.historyAdapter.setData(OfficialBarHistoryActivity.this.mDataList);
                }
            }
        }
    }
}
