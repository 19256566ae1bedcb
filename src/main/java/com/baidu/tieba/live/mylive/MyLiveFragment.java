/*
 * Shows one of two kinds of live-group lists, chosen by a fragment argument (1 or 2), and lets the
 * user remove entries from it. A pull refresh starts loading: on a first load it asks the model
 * for a local cache page, and the cache listener then requests the same page from the server; on
 * later refreshes it goes straight to the server. The network listener appends each page to the
 * adapter and advances the model's start offset and page number, and scrolling to the bottom
 * requests the next page while the adapter reports more. Removal stores the card in
 * currentRemovingData, sends a dismiss request for kind 1 or an unsubscribe request for kind 2,
 * and the matching response listener removes that card. Listeners are registered through the model
 * in onCreate and unregistered in onDestroy, so all list state lives between those two calls.
 */
package com.baidu.tieba.live.mylive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.g.NumberParser;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tbadk.coreExtra.view.LiveCardDeleteListener;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.baidu.tbadk.live.message.RequestDismissGroupMessage;
import com.baidu.tbadk.live.message.RequestMyLiveListLocalMessage;
import com.baidu.tbadk.live.message.RequestMyLiveListMessage;
import com.baidu.tbadk.live.message.RequestSubscribeLiveGroupMessage;
import com.baidu.tbadk.live.message.ResponseDismissGroupMessage;
import com.baidu.tbadk.live.message.ResponseMyLiveListLocalMessage;
import com.baidu.tbadk.live.message.ResponseMyLiveListMessage;
import com.baidu.tbadk.live.message.ResponseSubscribeLiveGroupMessage;
import com.baidu.tieba.live.LiveGroupManager;
import com.baidu.tieba.live.LiveGroupNotifyManager;
import com.baidu.tieba.live.model.MyLiveModel;
import com.baidu.tieba.R;

import java.util.List;

/**
 * Receives delete clicks from list cards through LiveCardDeleteListener and end-of-list scrolls
 * from the list view; both paths reuse the shared model and adapter.
 */
public class MyLiveFragment extends BaseFragment implements BdListView.OnScrollToBottomListener, LiveCardDeleteListener {
    public static final String KEY_ARGUMENTS_TYPE = "KeyOfFragmentType";
    /**
     * Set when the group being dismissed matches the live group currently tracked by
     * LiveGroupManager, so a successful dismiss also cancels its notifications; cleared after
     * that.
     */
    boolean deleteLivingGroup;
    MyLiveActivity mActivity;
    MyLiveListAdapter mAdapter;
    private BdListView mBdListView;
    private Button mGoBtn;
    private NoDataView mInitGuideView;
    MyLiveModel mModel;
    ProgressBar mProgress;
    private PullView mPullView;
    private LinearLayout no_data_layout;
    /**
     * List kind, 1 or 2; it selects which removal request and listener are used and filters
     * responses meant for another fragment instance.
     */
    int mFragmentType = 1;
    /**
     * The card chosen in the last delete click; the dismiss and unsubscribe listeners remove this
     * exact object from the adapter, so a second click before a response replaces it.
     */
    LiveCardData currentRemovingData = null;
    /**
     * Handles server list pages; any response stops the pull-refresh animation first, even when it
     * is then ignored.
     */
    private final SocketMessageListener mListener = new SocketMessageListener(0) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            MyLiveFragment.this.hideProgress();
            boolean hasData = true;
            if (socketResponsedMessage != null) {
                if (!(socketResponsedMessage instanceof ResponseMyLiveListMessage)) {
                    MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                    return;
                }
                ResponseMyLiveListMessage responseMyLiveListMessage = (ResponseMyLiveListMessage) socketResponsedMessage;
                Message orginalMessage = responseMyLiveListMessage.getOrginalMessage();
                // Responses are matched by the type carried in the original request, so a fragment
                // of the other kind ignores pages it did not ask for.
                if (orginalMessage == null || !(orginalMessage instanceof RequestMyLiveListMessage) || ((RequestMyLiveListMessage) orginalMessage).getType() != MyLiveFragment.this.mFragmentType) {
                    return;
                }
                // Error convention used by every listener here: a positive code shows the server
                // text only when it is non-empty, a negative code shows the generic network error.
                if (responseMyLiveListMessage.getError() != 0) {
                    if (responseMyLiveListMessage.getError() > 0) {
                        if (!TextUtils.isEmpty(responseMyLiveListMessage.getErrorString())) {
                            MyLiveFragment.this.showToast(responseMyLiveListMessage.getErrorString());
                            return;
                        }
                        return;
                    }
                    MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                    return;
                }
                HotLiveListData hotLiveListData = responseMyLiveListMessage.getHotLiveListData();
                if (hotLiveListData == null || hotLiveListData.getGroups() == null) {
                    hasData = false;
                }
                if (hasData) {
                    List<LiveCardData> groups = hotLiveListData.getGroups();
                    // If this is the first network page after a refresh, rows from the cache or an
                    // earlier load are dropped so the page replaces them rather than duplicating
                    // them.
                    if (!MyLiveFragment.this.mModel.hasFirstLoaded()) {
                        MyLiveFragment.this.mAdapter.reset(true);
                        MyLiveFragment.this.mAdapter.getGroupInfos().clear();
                    }
                    if (hotLiveListData.isHasMore()) {
                        MyLiveFragment.this.mAdapter.setBottomType(MyLiveListAdapter.BOTTOM_TYPE.HAVE_MORE);
                    } else if (!MyLiveFragment.this.mModel.hasFirstLoaded()) {
                        // An empty first page shows the no-data view and returns before
                        // setFirstLoaded, so the next pull refresh takes the cache path again.
                        if (groups.size() == 0) {
                            MyLiveFragment.this.mAdapter.setBottom(false);
                            MyLiveFragment.this.dealNoDataCase();
                            return;
                        }
                        MyLiveFragment.this.mAdapter.setBottomType(MyLiveListAdapter.BOTTOM_TYPE.LINE);
                    } else {
                        MyLiveFragment.this.mAdapter.setBottomType(MyLiveListAdapter.BOTTOM_TYPE.NO_MORE);
                    }
                    MyLiveFragment.this.mModel.setFirstLoaded(true);
                    MyLiveFragment.this.hideNodateWelcome();
                    MyLiveFragment.this.mAdapter.setBottom(true);
                    MyLiveFragment.this.mAdapter.setHasMore(hotLiveListData.isHasMore());
                    // Paging bookkeeping: after a first page of 20 cards with more available,
                    // start becomes 20 and page number 1, so the next scroll-to-bottom request
                    // begins at offset 20.
                    MyLiveFragment.this.mModel.addStart(groups.size());
                    MyLiveFragment.this.mModel.setPageNum(MyLiveFragment.this.mModel.getPageNum() + 1);
                    MyLiveFragment.this.mAdapter.addALL(groups);
                    MyLiveFragment.this.mAdapter.notifyDataSetChanged();
                    return;
                }
                MyLiveFragment.this.dealNoDataCase();
            } else {
                MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
            }
        }
    };
    /**
     * Handles the local cache reply; for a matching kind it immediately requests the same page
     * from the server and then shows the cached cards as a placeholder.
     */
    private final CustomMessageListener mLoadCacheListener = new CustomMessageListener(0) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null) {
                MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                MyLiveFragment.this.hideProgress();
            } else if (!(customResponsedMessage instanceof ResponseMyLiveListLocalMessage)) {
                MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                MyLiveFragment.this.hideProgress();
            } else {
                ResponseMyLiveListLocalMessage responseMyLiveListLocalMessage = (ResponseMyLiveListLocalMessage) customResponsedMessage;
                Message orginalMessage = responseMyLiveListLocalMessage.getOrginalMessage();
                if (orginalMessage == null) {
                    MyLiveFragment.this.hideProgress();
                } else if (!(orginalMessage instanceof RequestMyLiveListLocalMessage)) {
                    MyLiveFragment.this.hideProgress();
                } else if (((RequestMyLiveListLocalMessage) orginalMessage).getType() != MyLiveFragment.this.mFragmentType) {
                    MyLiveFragment.this.hideProgress();
                } else {
                    // The network request is sent before the cache is displayed, and its listener
                    // will reset the adapter because hasFirstLoaded is still false; the pull
                    // animation is left running until that reply arrives.
                    MyLiveFragment.this.sendMessage(true);
                    boolean hasData = true;
                    List<LiveCardData> list = null;
                    if (responseMyLiveListLocalMessage != null && responseMyLiveListLocalMessage.getHotLiveListData() != null) {
                        list = responseMyLiveListLocalMessage.getHotLiveListData().getGroups();
                    }
                    // Only a null or empty cached list shows the no-data view; start and page
                    // number are not advanced, so the network page reloads from the same offset.
                    if (list == null || list.isEmpty()) {
                        hasData = false;
                    }
                    if (hasData) {
                        MyLiveFragment.this.hideNodateWelcome();
                        MyLiveFragment.this.mAdapter.setBottom(true);
                        MyLiveFragment.this.mAdapter.setBottomType(MyLiveListAdapter.BOTTOM_TYPE.LINE);
                        MyLiveFragment.this.mAdapter.addALL(list);
                        MyLiveFragment.this.mAdapter.notifyDataSetChanged();
                        return;
                    }
                    MyLiveFragment.this.dealNoDataCase();
                }
            }
        }
    };
    /**
     * Handles the dismiss reply for kind 1; it ignores responses whose command id differs from the
     * one it is registered under in onCreate.
     */
    private final SocketMessageListener dissmissGroupListener = new SocketMessageListener(0) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            MyLiveFragment.this.mProgress.setVisibility(View.GONE);
            if (socketResponsedMessage != null) {
                if (socketResponsedMessage.getCmd() == 103104 && (socketResponsedMessage instanceof ResponseDismissGroupMessage)) {
                    ResponseDismissGroupMessage responseDismissGroupMessage = (ResponseDismissGroupMessage) socketResponsedMessage;
                    if (responseDismissGroupMessage.getError() > 0) {
                        MyLiveFragment.this.showToast(responseDismissGroupMessage.getErrorString());
                    } else if (responseDismissGroupMessage.getError() < 0) {
                        MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                    } else if (MyLiveFragment.this.mFragmentType == 1) {
                        MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.live_mylive_dismiss_success));
                        MyLiveFragment.this.mAdapter.removeItem(MyLiveFragment.this.currentRemovingData);
                        if (MyLiveFragment.this.deleteLivingGroup) {
                            LiveGroupNotifyManager.getInstance().cancelAll(MyLiveFragment.this.mActivity.getPageContext().getPageActivity());
                            MyLiveFragment.this.deleteLivingGroup = false;
                        }
                        // When the last card is gone the no-data view is shown and the activity
                        // leaves edit mode, since nothing remains to edit.
                        if (!MyLiveFragment.this.isLiveListEmpty()) {
                            MyLiveFragment.this.hideNodateWelcome();
                            return;
                        }
                        MyLiveFragment.this.dealNoDataCase();
                        if (MyLiveFragment.this.mActivity != null && MyLiveFragment.this.mActivity.getView() != null) {
                            MyLiveFragment.this.mActivity.getView().changeEditState(false);
                        }
                    }
                }
            }
        }
    };
    /**
     * Handles the unsubscribe reply for kind 2, mirroring the dismiss listener: stop the progress
     * bar, report errors, and on success remove the stored card.
     */
    private final SocketMessageListener mSubscribeLiveGroupListener = new SocketMessageListener(0) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            MyLiveFragment.this.mProgress.setVisibility(View.GONE);
            if (socketResponsedMessage.getCmd() == 107105) {
                if (!(socketResponsedMessage instanceof ResponseSubscribeLiveGroupMessage)) {
                    MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                    return;
                }
                ResponseSubscribeLiveGroupMessage responseSubscribeLiveGroupMessage = (ResponseSubscribeLiveGroupMessage) socketResponsedMessage;
                if (responseSubscribeLiveGroupMessage.getError() != 0) {
                    if (responseSubscribeLiveGroupMessage.getError() > 0) {
                        if (!TextUtils.isEmpty(responseSubscribeLiveGroupMessage.getErrorString())) {
                            MyLiveFragment.this.showToast(responseSubscribeLiveGroupMessage.getErrorString());
                            return;
                        }
                        return;
                    }
                    MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.neterror));
                } else if (MyLiveFragment.this.mFragmentType == 2) {
                    MyLiveFragment.this.showToast(MyLiveFragment.this.getString(R.string.live_mylive_canclmark_success));
                    MyLiveFragment.this.mAdapter.removeItem(MyLiveFragment.this.currentRemovingData);
                    if (!MyLiveFragment.this.isLiveListEmpty()) {
                        MyLiveFragment.this.hideNodateWelcome();
                        return;
                    }
                    MyLiveFragment.this.dealNoDataCase();
                    if (MyLiveFragment.this.mActivity != null && MyLiveFragment.this.mActivity.getView() != null) {
                        MyLiveFragment.this.mActivity.getView().changeEditState(false);
                    }
                }
            }
        }
    };

    /**
     * Reads the list kind from the arguments (2 when the key is missing) and creates a model bound
     * to this fragment's unique id before registering listeners, so list and cache replies reach
     * only this fragment, and only the removal listener for this kind is registered.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = (MyLiveActivity) getBaseFragmentActivity();
        this.mFragmentType = getArguments().getInt(KEY_ARGUMENTS_TYPE, 2);
        this.mModel = new MyLiveModel(this.mActivity, this.mFragmentType);
        this.mModel.setUniqueId(getUniqueId());
        this.mModel.registerListener(107002, this.mListener);
        this.mModel.registerListener(2001165, this.mLoadCacheListener);
        if (this.mFragmentType == 1) {
            this.mModel.registerListener(103104, this.dissmissGroupListener);
        } else if (this.mFragmentType == 2) {
            this.mModel.registerListener(107105, this.mSubscribeLiveGroupListener);
        }
    }

    /**
     * Builds the list, the pull-to-refresh header, the no-data guide view and the button that
     * closes the activity; the pull listener is the single entry point for (re)loading the list.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mylive_fragment, null);
        this.no_data_layout = (LinearLayout) inflate.findViewById(R.id.no_data_layout);
        this.mGoBtn = (Button) inflate.findViewById(R.id.go_hot_live);
        this.mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLiveFragment.this.mActivity.finish();
            }
        });
        this.mInitGuideView = NoDataViewFactory.createView(TbadkApplication.getInst(), this.no_data_layout, NoDataViewFactory.ImageOption.create(NoDataViewFactory.ImgType.NODATA, 0, (int) getResources().getDimension(R.dimen.ds80), 0, 0), null, null);
        this.mBdListView = (BdListView) inflate.findViewById(R.id.mylive_fragment_live_list);
        this.mPullView = new PullView(TbadkApplication.getInst());
        this.mBdListView.setPullRefresh(this.mPullView);
        this.mAdapter = new MyLiveListAdapter(this.mActivity, this);
        this.mBdListView.setAdapter(this.mAdapter);
        this.mBdListView.setOnScrollListener(this);
        this.mBdListView.setOnSrollToBottomListener(this);
        this.mPullView.setListener(new PullView.OnRefreshListener() {
            @Override
            public void onListPullRefresh(boolean refresh) {
                if (!MyLiveFragment.this.mModel.hasFirstLoaded()) {
                    MyLiveFragment.this.mAdapter.reset(true);
                    MyLiveFragment.this.mModel.setStart(0);
                    MyLiveFragment.this.mModel.setPageNum(0);
                    MyLiveFragment.this.sendMessage(false);
                } else {
                    MyLiveFragment.this.mModel.setStart(0);
                    MyLiveFragment.this.mModel.setPageNum(0);
                    MyLiveFragment.this.mModel.setFirstLoaded(false);
                    MyLiveFragment.this.sendMessage(true);
                }
                // Clearing the model's first-load flag stops onPrimary from starting another
                // automatic load.
                if (MyLiveFragment.this.mModel.ismIsFirstLoad()) {
                    MyLiveFragment.this.mModel.setmIsFirstLoad(false);
                }
            }
        });
        this.mProgress = (ProgressBar) inflate.findViewById(R.id.mylive_fragment_live_list_progress);
        return inflate;
    }

    /**
     * Kind 2 starts loading as soon as its view exists; kind 1 waits for onPrimary.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.mFragmentType == 2 && this.mModel != null && !this.mModel.hasFirstLoaded()) {
            firstLoadData();
        }
    }

    /**
     * Reapplies the skin to the no-data view only when it is showing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.mInitGuideView.getVisibility() == View.VISIBLE) {
            this.mInitGuideView.applyCurrentSkin(getPageContext());
        }
    }

    /**
     * Starts the initial load when the fragment becomes the primary page, once only: after a pull
     * refresh the model's first-load flag is false.
     */
    @Override
    public void onPrimary() {
        super.onPrimary();
        if (isFirstLoad() && !hasFirstLoaded()) {
            firstLoadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mInitGuideView.onActivityStop();
    }

    /**
     * Ignores views whose tag is not a LiveCardData. Kind 1 asks for confirmation first; kind 2
     * sends the unsubscribe request (subscribe set to 0) at once and shows the progress bar until
     * the reply.
     */
    public void onDeleteClick(View view) {
        if (view != null && view.getTag() != null && (view.getTag() instanceof LiveCardData)) {
            this.currentRemovingData = (LiveCardData) view.getTag();
            if (this.mFragmentType == 1) {
                dismissOrDel(R.string.live_mylive_dismiss_hint);
            } else if (this.mFragmentType == 2) {
                RequestSubscribeLiveGroupMessage requestSubscribeLiveGroupMessage = new RequestSubscribeLiveGroupMessage();
                requestSubscribeLiveGroupMessage.setGroupId(this.currentRemovingData.getGroupId());
                requestSubscribeLiveGroupMessage.setSubscribe(0);
                this.mProgress.setVisibility(View.VISIBLE);
                MessageManager.getInstance().sendMessage(requestSubscribeLiveGroupMessage);
            }
        }
    }

    /**
     * Shows a non-cancelable confirm dialog; only the positive button sends the dismiss request,
     * so the progress bar and deleteLivingGroup change only after confirmation.
     */
    private void dismissOrDel(int messageRes) {
        new AlertDialog.Builder(this.mActivity.getPageContext().getPageActivity()).setTitle("").setIcon(null).setCancelable(false).setMessage(messageRes).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DialogUtil.dismissDialog((Dialog) dialogInterface, MyLiveFragment.this.mActivity.getPageContext());
                MyLiveFragment.this.mProgress.setVisibility(View.VISIBLE);
                int groupId = MyLiveFragment.this.currentRemovingData.getGroupId();
                // The current group id is a string parsed with a fallback of 0; equality with the
                // card's group id marks the dismissed group as the one currently live.
                if (NumberParser.toInt(LiveGroupManager.getInstance().getCurrentGroupId(), 0) == groupId) {
                    MyLiveFragment.this.deleteLivingGroup = true;
                } else {
                    MyLiveFragment.this.deleteLivingGroup = false;
                }
                RequestDismissGroupMessage requestDismissGroupMessage = new RequestDismissGroupMessage();
                requestDismissGroupMessage.setGroupId(groupId);
                MessageManager.getInstance().sendMessage(requestDismissGroupMessage);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DialogUtil.dismissDialog((Dialog) dialogInterface, MyLiveFragment.this.mActivity.getPageContext());
            }
        }).create().show();
    }

    /**
     * Unregisters the same listeners onCreate registered, using the same kind check so each
     * listener is removed exactly once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.mListener);
        MessageManager.getInstance().unRegisterListener(this.mLoadCacheListener);
        if (this.mFragmentType == 1) {
            MessageManager.getInstance().unRegisterListener(this.dissmissGroupListener);
        } else if (this.mFragmentType == 2) {
            MessageManager.getInstance().unRegisterListener(this.mSubscribeLiveGroupListener);
        }
    }

    public int getFragmentType() {
        return this.mFragmentType;
    }

    // true requests the list from the server, false reads the local cache
    void sendMessage(boolean fromNetwork) {
        if (fromNetwork) {
            this.mModel.sendMessage(this.mModel.getStart(), 20);
        } else {
            this.mModel.sendGetCacheMessage(this.mModel.getStart(), 20);
        }
    }

    /**
     * Loading is driven by the pull-refresh animation, whose listener sends the actual request;
     * before onCreateView the call does nothing.
     */
    public void firstLoadData() {
        if (this.mBdListView != null) {
            this.mBdListView.startPullRefresh();
        }
    }

    /**
     * Reports false before the model exists, so callers treat a missing model as not yet loaded.
     */
    public boolean hasFirstLoaded() {
        if (this.mModel != null) {
            return this.mModel.hasFirstLoaded();
        }
        return false;
    }

    /**
     * Reports true before the model exists, the opposite default to hasFirstLoaded.
     */
    public boolean isFirstLoad() {
        if (this.mModel != null) {
            return this.mModel.ismIsFirstLoad();
        }
        return true;
    }

    /**
     * Forwards edit mode to the adapter, which may not exist yet before onCreateView.
     */
    public void showEditState(boolean editing, String value) {
        if (this.mAdapter != null) {
            this.mAdapter.setEditing(editing, value);
        }
    }

    /**
     * With the adapter's bottom flag set, a count of 1 or less counts as empty; without it, only a
     * count of 0 does. Example: bottom set and count 1 returns true, bottom unset and count 1
     * returns false.
     */
    public boolean isLiveListEmpty() {
        return this.mAdapter == null || ((this.mAdapter.getCount() <= 1 || !this.mAdapter.isBottom()) && (this.mAdapter.getCount() <= 0 || this.mAdapter.isBottom()));
    }

    public void onScrollToBottom() {
        loadMore();
    }

    /**
     * Further pages come only from the server and only while the last page reported more.
     */
    private void loadMore() {
        if (this.mAdapter.isHasMore()) {
            sendMessage(true);
        }
    }

    /**
     * The pull-refresh animation acts as the list's loading indicator, so stopping it is how
     * loading progress is hidden.
     */
    final void hideProgress() {
        this.mBdListView.stopPullRefresh();
    }

    /**
     * Skin type 1 turns night mode on for the activity layout and is reapplied to the go button.
     */
    @Override
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.mPullView.changeSkin(skinType);
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mGoBtn);
    }

    /**
     * Removes a card from the adapter without sending any request.
     */
    public void removeItem(LiveCardData liveCardData) {
        this.mAdapter.removeItem(liveCardData);
    }

    /**
     * Hides the guide view and its button if showing, then gives the list a height of MATCH_PARENT
     * (-1) so it fills the space again.
     */
    final void hideNodateWelcome() {
        if (this.mInitGuideView.getVisibility() == View.VISIBLE) {
            this.mInitGuideView.setVisibility(View.GONE);
            this.mGoBtn.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = this.mBdListView.getLayoutParams();
        layoutParams.height = -1;
        this.mBdListView.setLayoutParams(layoutParams);
    }

    /**
     * Each kind has its own no-data text; any other kind value leaves visibility unchanged and
     * only reapplies the skin.
     */
    final void dealNoDataCase() {
        switch (this.mFragmentType) {
            case 1:
                this.mInitGuideView.setTextOption(NoDataViewFactory.TextOption.create(getString(R.string.mylive_mylive_nodata), getString(R.string.mylive_toinfo_nodata)));
                this.mInitGuideView.setVisibility(View.VISIBLE);
                this.mGoBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.mInitGuideView.setTextOption(NoDataViewFactory.TextOption.create(getString(R.string.mylive_mymark_nodata), getString(R.string.mylive_toinfo_nodata)));
                this.mInitGuideView.setVisibility(View.VISIBLE);
                this.mGoBtn.setVisibility(View.VISIBLE);
                break;
        }
        this.mInitGuideView.applyCurrentSkin(getPageContext());
    }
}
