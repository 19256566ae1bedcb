package com.baidu.tieba.live.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.live.message.RequestMyLiveListLocalMessage;
import com.baidu.tbadk.live.message.RequestMyLiveListMessage;
import com.baidu.tieba.live.mylive.MyLiveActivity;

/**
 * The state of one tab of my lives (type 1) or my marks (type 2): the paging, whether the first
 * page came from the network yet (hasFirstLoaded) and whether the tab still waits for its first
 * load (ismIsFirstLoad); it asks for the kept first page and the network pages, under the tab's id.
 */
public class MyLiveModel extends BdBaseModel<BaseFragmentActivity> {
    /**
     * Fixed per tab: 1 for my lives, 2 for my marks. Every request carries it.
     */
    private final int type;
    /**
     * Starts false: no network page yet.
     */
    private boolean firstLoaded;
    /**
     * Starts true and is set by the tab, apart from firstLoaded.
     */
    private boolean isFirstLoad = true;
    private int start;
    private int pageNum;

    public MyLiveModel(MyLiveActivity activity, int type) {
        super(activity.getPageContext());
        this.type = type;
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        // Set this before registerListener, which tags untagged listeners with it.
        this.unique_id = uniqueId;
    }

    public void registerListener(int cmd, MessageListener<?> listener) {
        // A listener that already has a tag keeps it; only an untagged one gets this tab's id. A
        // null listener is still passed on to the MessageManager.
        if (listener != null && listener.getTag() == null) {
            listener.setTag(this.unique_id);
        }
        MessageManager.getInstance().registerListener(cmd, listener);
    }

    public boolean hasFirstLoaded() {
        return this.firstLoaded;
    }

    public void setFirstLoaded(boolean firstLoaded) {
        this.firstLoaded = firstLoaded;
    }

    public boolean ismIsFirstLoad() {
        return this.isFirstLoad;
    }

    public void setmIsFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    public void addStart(int count) {
        this.start += count;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void sendMessage(int start, int rn) {
        sendMessage(new RequestMyLiveListMessage(this.type, start, rn));
    }

    /** Asks for the kept first page; the page's start and size don't matter to it. */
    public void sendGetCacheMessage(int start, int rn) {
        // Only the type reaches the request.
        sendMessage(new RequestMyLiveListLocalMessage(this.type));
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        // Cancels the pending requests and always reports true.
        cancelMessage();
        return true;
    }
}
