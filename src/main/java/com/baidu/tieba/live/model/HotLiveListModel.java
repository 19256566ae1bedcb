package com.baidu.tieba.live.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.live.message.RequestHotLiveListLocalMessage;
import com.baidu.tbadk.live.message.RequestHotLiveListMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.live.livelist.HotLiveListActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The hot live lists' state, shared by their tabs: the kind the shown tab lists (1 living, 2
 * review, 3 foreshow), and for each kind its paging; for each tab (by its tag) whether it has
 * loaded and shown its kept page. It sends the tabs' requests.
 */
public class HotLiveListModel extends BdBaseModel<BaseFragmentActivity> {
    /**
     * Tabs are told apart by tag; a tag stays here until loaded(tag, false).
     */
    private final Set<String> loadedTags = new HashSet<>();
    /**
     * A tag is only ever added, so each tab shows its kept page at most once for the life of this
     * model.
     */
    private final Set<String> cacheUsedTags = new HashSet<>();
    /**
     * For each kind: [0] the start, [1] the pages loaded.
     */
    private final Map<Integer, int[]> paging = new HashMap<>();
    private final int imageSize;
    /**
     * Starts at kind 1, living.
     */
    private int requestType = 1;

    public HotLiveListModel(HotLiveListActivity activity) {
        super(activity.getPageContext());
        this.imageSize = activity.getResources().getDimensionPixelSize(R.dimen.live_card_image_size);
    }

    public void unRegisterListener(MessageListener<?> listener) {
        MessageManager.getInstance().unRegisterListener(listener);
    }

    public void loaded(String tag, boolean loaded) {
        if (loaded) {
            this.loadedTags.add(tag);
        } else {
            this.loadedTags.remove(tag);
        }
    }

    public boolean isLoad(String tag) {
        return this.loadedTags.contains(tag);
    }

    public boolean isUseCache(String tag) {
        return this.cacheUsedTags.contains(tag);
    }

    public void setUseCache(String tag) {
        this.cacheUsedTags.add(tag);
    }

    public int getRequestType() {
        return this.requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /** The kind of the cards listed, which is the kind asked for. */
    public int getCardType() {
        return this.requestType;
    }

    /** The start and the pages loaded of the kind shown. */
    private int[] paging() {
        // Everything that reads paging follows requestType, so set the kind before reading or
        // moving its paging. With kind 1 at start 40, setRequestType(2) makes getStart() 0 until
        // kind 2 loads; kind 1 keeps its 40.
        return this.paging.computeIfAbsent(this.requestType, k -> new int[2]);
    }

    /** No page of the kind shown has been loaded since its list was reset. */
    public boolean isFirstLoad() {
        // Setting the page count back to 0 makes the next load a first load again.
        return paging()[1] == 0;
    }

    public void addStart(int count) {
        // Add each page's item count: pages of 20 move the start from 0 to 20, then to 40.
        paging()[0] += count;
    }

    public int getStart() {
        return paging()[0];
    }

    public void setStart(int start) {
        paging()[0] = start;
    }

    public int getPageNum() {
        return paging()[1];
    }

    public void setPageNum(int pageNum) {
        paging()[1] = pageNum;
    }

    public int getImageWidth() {
        return this.imageSize;
    }

    /**
     * Width and height are the same dimension, so the cards' images are asked for square.
     */
    public int getImageHeight() {
        return this.imageSize;
    }

    public void sendMessage(int type, int start, int rn, int width, int height) {
        sendMessage(new RequestHotLiveListMessage(type, start, rn, width, height));
    }

    /** Asks for the kind's kept first page; the other values don't matter to it. */
    public void sendGetCacheMessage(int type, int start, int rn, int width, int height) {
        // Only the kind reaches the request.
        sendMessage(new RequestHotLiveListLocalMessage(type));
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }
}
