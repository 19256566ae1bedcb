/*
 * Shows one tab of the hot live list and loads it page by page through the activity's shared
 * model. When the tab becomes primary, it asks for cached groups first. The cache listener shows
 * them once per tab tag and then always asks the network. The socket listener appends each network
 * page, sets the adapter's footer and moves the model's paging forward. Both listeners skip
 * responses whose request type maps to another tab's tag, and they are unregistered while the
 * fragment is hidden so that only the visible tab reacts.
 */
package com.baidu.tieba.live.livelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.baidu.tbadk.live.message.RequestHotLiveListLocalMessage;
import com.baidu.tbadk.live.message.RequestHotLiveListMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListMessage;
import com.baidu.tieba.live.model.HotLiveListModel;
import com.baidu.tieba.R;

import java.util.List;

public class HotLiveListFragment extends BaseFragment implements BdListView.OnScrollToBottomListener {
    HotLiveListAdapter mAdapter;
    private BdListView mBdListView;
    private NoDataView mInitGuideView;
    HotLiveListModel mModel;
    private HotLiveListActivity mActivity;
    private View mRootView;
    private PullView mPullView;
    HotLiveListView mView;

    public BdListView getListView() {
        return this.mBdListView;
    }

    /**
     * Handles network pages. The progress indicator is stopped first, so every response, even an
     * error or a foreign one, can end the pull-refresh animation.
     */
    private final SocketMessageListener mListener = new SocketMessageListener(107003) {
        @Override // com.baidu.adp.framework.listener.MessageListener
        public void onMessage(SocketResponsedMessage socketResponsedMsg) {
            HotLiveListFragment.this.hideProgress();
            if (socketResponsedMsg == null || !(socketResponsedMsg instanceof ResponseHotLiveListMessage)) {
                HotLiveListFragment.this.showToast(HotLiveListFragment.this.getString(R.string.neterror));
                return;
            }
            ResponseHotLiveListMessage responseMsg = (ResponseHotLiveListMessage) socketResponsedMsg;
            Message<?> originMsg = socketResponsedMsg.getOrginalMessage();
            // responses requested by another tab's fragment are ignored
            if (originMsg == null || !(originMsg instanceof RequestHotLiveListMessage) || HotLiveListFragment.this.mView.getFragTagByCurrentType(((RequestHotLiveListMessage) originMsg).getType()).equals(HotLiveListFragment.this.getBaseTag())) {
                String tag = HotLiveListFragment.this.getBaseTag();
                // The tab is marked loaded before the error check, so a failed response also stops
                // show() and onPrimary() from reloading this tab.
                HotLiveListFragment.this.mModel.loaded(tag, true);
                if (responseMsg.hasError()) {
                    if (!TextUtils.isEmpty(responseMsg.getErrorString())) {
                        HotLiveListFragment.this.showToast(responseMsg.getErrorString());
                        return;
                    } else {
                        HotLiveListFragment.this.showToast(HotLiveListFragment.this.getString(R.string.neterror));
                        return;
                    }
                }
                HotLiveListData hotLiveListData = responseMsg.getHotLiveListData();
                if (hotLiveListData != null && hotLiveListData.getGroups() != null) {
                    List groupList = hotLiveListData.getGroups();
                    // On a first load, earlier rows such as cached groups are cleared before the
                    // fresh page is appended.
                    if (HotLiveListFragment.this.mModel.isFirstLoad()) {
                        HotLiveListFragment.this.mAdapter.reset(true);
                    }
                    // Footer choice: more pages gives HAVE_MORE; no more after the first page
                    // gives NO_MORE; a first and only page with groups gives LINE; an empty first
                    // page hides the footer and shows the no-data view without advancing paging.
                    if (hotLiveListData.isHasMore()) {
                        HotLiveListFragment.this.mAdapter.setBottomType(HotLiveListAdapter.BOTTOM_TYPE.HAVE_MORE);
                    } else if (!HotLiveListFragment.this.mModel.isFirstLoad()) {
                        HotLiveListFragment.this.mAdapter.setBottomType(HotLiveListAdapter.BOTTOM_TYPE.NO_MORE);
                    } else if (groupList.size() != 0) {
                        HotLiveListFragment.this.mAdapter.setBottomType(HotLiveListAdapter.BOTTOM_TYPE.LINE);
                    } else {
                        HotLiveListFragment.this.mAdapter.setBottom(false);
                        HotLiveListFragment.this.dealNoDataCase();
                        return;
                    }
                    HotLiveListFragment.this.hideNodateWelcome();
                    HotLiveListFragment.this.mAdapter.setBottom(true);
                    HotLiveListFragment.this.mAdapter.setHasMore(hotLiveListData.isHasMore());
                    // The paging advances only after a non-empty or later page. For example, 20
                    // groups pass 20 to addStart and move the page number from 0 to 1, so the next
                    // sendMessage reads the new getStart().
                    HotLiveListFragment.this.mModel.addStart(groupList.size());
                    HotLiveListFragment.this.mModel.setPageNum(HotLiveListFragment.this.mModel.getPageNum() + 1);
                    HotLiveListFragment.this.mAdapter.addALL(groupList);
                    HotLiveListFragment.this.mAdapter.notifyDataSetChanged();
                    return;
                }
                // A null data object or a null group list is also treated as no data.
                HotLiveListFragment.this.dealNoDataCase();
            }
        }
    };
    /**
     * Handles the local cache reply. Cached groups fill the list at most once per tab tag, because
     * setUseCache marks the tag. A network request follows whether or not the cache had groups.
     */
    private final CustomMessageListener mLoadCacheListener = new CustomMessageListener(2001214) {
        @Override // com.baidu.adp.framework.listener.MessageListener
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null || !(customResponsedMessage instanceof ResponseHotLiveListLocalMessage)) {
                HotLiveListFragment.this.showToast(HotLiveListFragment.this.getString(R.string.neterror));
                return;
            }
            ResponseHotLiveListLocalMessage responseMsg = (ResponseHotLiveListLocalMessage) customResponsedMessage;
            Message<?> originMsg = responseMsg.getOrginalMessage();
            if (originMsg == null || !(originMsg instanceof RequestHotLiveListLocalMessage) || HotLiveListFragment.this.mView.getFragTagByCurrentType(((RequestHotLiveListLocalMessage) originMsg).getType()).equals(HotLiveListFragment.this.getBaseTag())) {
                if (!HotLiveListFragment.this.mModel.isUseCache(HotLiveListFragment.this.getBaseTag())) {
                    HotLiveListData hotLiveListData = responseMsg.getHotLiveListData();
                    if (hotLiveListData != null) {
                        List groups = hotLiveListData.getGroups();
                        // An empty cache leaves the adapter untouched, and the use-cache flag is
                        // not set.
                        if (groups != null && !groups.isEmpty()) {
                            HotLiveListFragment.this.mModel.setUseCache(HotLiveListFragment.this.getBaseTag());
                            HotLiveListFragment.this.mAdapter.setBottom(true);
                            HotLiveListFragment.this.mAdapter.setBottomType(HotLiveListAdapter.BOTTOM_TYPE.LINE);
                            HotLiveListFragment.this.mAdapter.addALL(groups);
                            HotLiveListFragment.this.mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Runs even when the cache was already used or was empty, so the network always
                // refreshes what the cache showed.
                HotLiveListFragment.this.sendMessage(true);
            }
        }
    };

    @Override // com.baidu.tbadk.core.BaseFragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HotLiveListActivity, or this cast throws. Model and view are shared
        // by every tab's fragment.
        this.mActivity = (HotLiveListActivity) getBaseFragmentActivity();
        this.mModel = this.mActivity.getModel();
        this.mView = this.mActivity.getView();
        this.mModel.registerListener((MessageListener) this.mListener);
        this.mModel.registerListener((MessageListener) this.mLoadCacheListener);
    }

    /**
     * Runs when the fragment is unhidden. It re-registers the listeners and, if this tab has not
     * loaded yet, goes straight to the network.
     */
    private void show() {
        this.mModel.registerListener((MessageListener) this.mListener);
        this.mModel.registerListener((MessageListener) this.mLoadCacheListener);
        String tag = getBaseTag();
        if (!this.mModel.isLoad(tag)) {
            resetShow();
        }
    }

    /**
     * Unregisters so that a hidden tab does not consume replies or send the follow-up network
     * request from the cache listener.
     */
    private void hide() {
        this.mModel.unRegisterListener((MessageListener) this.mListener);
        this.mModel.unRegisterListener((MessageListener) this.mLoadCacheListener);
    }

    @Override // android.support.v4.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            hide();
        } else {
            show();
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflated without a parent. The no-data view is created inside this root so
        // dealNoDataCase can show it in the list's place.
        this.mRootView = inflater.inflate(R.layout.live_hot_list, null);
        this.mInitGuideView = NoDataViewFactory.createView(TbadkApplication.getInst(), this.mRootView, NoDataViewFactory.ImageOption.create(NoDataViewFactory.ImgType.NODATA), null, null);
        this.mBdListView = (BdListView) this.mRootView.findViewById(R.id.live_list);
        this.mPullView = new PullView(TbadkApplication.getInst());
        this.mBdListView.setPullRefresh(this.mPullView);
        this.mAdapter = new HotLiveListAdapter(this.mActivity);
        this.mBdListView.setAdapter(this.mAdapter);
        this.mBdListView.setDivider(null);
        this.mBdListView.setDividerHeight(0);
        this.mBdListView.setOnScrollListener(this);
        // Reaching the bottom calls loadMore, which pages forward only while the adapter reports
        // more.
        this.mBdListView.setOnSrollToBottomListener(this);
        this.mPullView.setListener(new PullView.OnRefreshListener() {
            @Override // com.baidu.tbadk.core.view.PullView.OnRefreshListener
            public void onListPullRefresh(boolean isRefresh) {
                // During a first load, a refresh with isRefresh true sends no second request. Any
                // other refresh restarts paging from zero.
                if (!HotLiveListFragment.this.mModel.isFirstLoad() || !isRefresh) {
                    HotLiveListFragment.this.resetShow();
                }
            }
        });
        return this.mRootView;
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override // com.baidu.tbadk.core.BaseFragment
    public void onPrimary() {
        String tag = getBaseTag();
        if (!this.mModel.isLoad(tag)) {
            startLoading();
        }
    }

    @Override // com.baidu.tbadk.core.BaseFragment, android.support.v4.app.Fragment
    public void onStart() {
        super.onStart();
        // The no-data view is refreshed for the page when it is already showing
        // at start.
        if (this.mInitGuideView.getVisibility() == View.VISIBLE) {
            this.mInitGuideView.applyCurrentSkin(getPageContext());
        }
    }

    @Override // com.baidu.tbadk.core.BaseFragment, android.support.v4.app.Fragment
    public void onStop() {
        super.onStop();
        this.mInitGuideView.onActivityStop();
    }

    @Override // com.baidu.tbadk.core.BaseFragment, android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // The socket listener is removed through the model, and the cache listener through the
        // global MessageManager.
        this.mModel.unRegisterListener((MessageListener) this.mListener);
        MessageManager.getInstance().unRegisterListener((MessageListener) this.mLoadCacheListener);
    }

    /**
     * Both paths request 20 items per page from the model's current start, using the same request
     * type and image size. Only the transport differs: the network for true, the local cache for
     * false.
     */
    private void sendMessage(boolean isNetworkData) {
        if (isNetworkData) {
            this.mModel.sendMessage(this.mModel.getRequestType(), this.mModel.getStart(), 20, this.mModel.getImageWidth(), this.mModel.getImageHeight());
        } else {
            this.mModel.sendGetCacheMessage(this.mModel.getRequestType(), this.mModel.getStart(), 20, this.mModel.getImageWidth(), this.mModel.getImageHeight());
        }
    }

    /**
     * Restarts paging at zero and asks the network directly, skipping the cache. It is used by
     * pull-to-refresh and by show().
     */
    final void resetShow() {
        this.mAdapter.reset(false);
        this.mModel.setStart(0);
        this.mModel.setPageNum(0);
        this.mBdListView.startPullRefresh();
        sendMessage(true);
    }

    /**
     * Hides the no-data view and requests the cache first, not the network.
     */
    private void startLoading() {
        this.mInitGuideView.setVisibility(View.GONE);
        this.mAdapter.reset(true);
        this.mModel.setStart(0);
        this.mModel.setPageNum(0);
        this.mBdListView.startPullRefresh();
        sendMessage(false);
    }

    @Override // com.baidu.adp.widget.ListView.BdListView.OnScrollToBottomListener
    public void onScrollToBottom() {
        loadMore();
    }

    private void loadMore() {
        // hasMore comes from the last network page, so paging stops after a page that reports no
        // more.
        if (this.mAdapter.isHasMore()) {
            sendMessage(true);
        }
    }

    final void hideProgress() {
        // The indicator is only stopped during a first load. Responses to later pages leave it
        // untouched.
        if (this.mModel.isFirstLoad()) {
            this.mBdListView.stopPullRefresh();
        }
    }

    @Override // com.baidu.tbadk.core.BaseFragment
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.mView.onChangeSkinType(skinType);
        // Skin type 1 is treated as night mode for this fragment's layout.
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mPullView.changeSkin(skinType);
        this.mInitGuideView.onChangeSkinType(this.mActivity.getPageContext(), skinType);
    }

    final void hideNodateWelcome() {
        if (this.mInitGuideView.getVisibility() == View.VISIBLE) {
            this.mInitGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * The message depends on the model's card type: 1 living, 2 review, 3 foreshow. Any other type
     * shows the view and leaves its text as it was.
     */
    final void dealNoDataCase() {
        this.mInitGuideView.applyCurrentSkin(getPageContext());
        this.mInitGuideView.setVisibility(View.VISIBLE);
        switch (this.mModel.getCardType()) {
            case 1:
                this.mInitGuideView.setTextOption(NoDataViewFactory.TextOption.create(getString(R.string.live_hotlist_no_living_tip)));
                return;
            case 2:
                this.mInitGuideView.setTextOption(NoDataViewFactory.TextOption.create(getString(R.string.live_hotlist_no_review_tip)));
                return;
            case 3:
                this.mInitGuideView.setTextOption(NoDataViewFactory.TextOption.create(getString(R.string.live_hotlist_no_foreshow_tip)));
                return;
            default:
                return;
        }
    }
}
