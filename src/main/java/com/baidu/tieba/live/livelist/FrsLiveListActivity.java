/*
 * Shows a forum's live cards as a paged list loaded over socket messages, and lets a forum manager
 * top, hide or restore single cards. onCreate runs initData (builds the model from the intent or a
 * saved bundle and registers both listeners), then initUI, then startLoading for the first page.
 * List replies reach mListener, which either rebuilds the adapter on the first page or appends to
 * it, and moves the model's start and page counters forward by 20 and 1. mIsLoading is set when a
 * list request goes out and cleared when any reply comes back; loadMore checks it so two page
 * requests don't overlap. Manager actions go out through the model's sendOperateMessage, and
 * mOperateListener either reloads the whole list or flips one card's hidden flag in place.
 */
package com.baidu.tieba.live.livelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tbadk.live.data.FrsLiveListData;
import com.baidu.tbadk.live.message.RequestOperateFrsLiveListMessage;
import com.baidu.tbadk.live.message.ResponseFrsLiveListMessage;
import com.baidu.tbadk.live.message.ResponseOperateFrsLiveListMessage;
import com.baidu.tieba.live.model.FrsLiveListModel;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

public class FrsLiveListActivity extends BaseActivity implements AbsListView.OnScrollListener, BdListView.OnScrollToBottomListener {
    FrsLiveListModel mModel;
    private PullView mPullView;
    FrsLiveListView mView;
    /**
     * True from the moment a list request is sent until mListener gets a reply of any kind.
     * loadMore refuses to send while it is set.
     */
    private boolean mIsLoading;

    /**
     * Handles list replies for the command number given to the constructor. It clears the progress
     * indicator and mIsLoading before checking the reply, so a failed or wrong-typed reply still
     * allows the next load.
     */
    private final SocketMessageListener mListener = new SocketMessageListener(107001) {
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            FrsLiveListActivity.this.hideProgress();
            FrsLiveListActivity.this.mIsLoading = false;
            if (socketResponsedMessage == null || !(socketResponsedMessage instanceof ResponseFrsLiveListMessage)) {
                FrsLiveListActivity.this.showToast(FrsLiveListActivity.this.getPageContext().getString(R.string.neterror));
                return;
            }
            ResponseFrsLiveListMessage responseFrsLiveListMessage = (ResponseFrsLiveListMessage) socketResponsedMessage;
            // A server error shows the server's text when there is some, and the generic network
            // error otherwise. Nothing in the list changes.
            if (responseFrsLiveListMessage.hasError()) {
                if (!TextUtils.isEmpty(responseFrsLiveListMessage.getErrorString())) {
                    FrsLiveListActivity.this.showToast(responseFrsLiveListMessage.getErrorString());
                    return;
                } else {
                    FrsLiveListActivity.this.showToast(FrsLiveListActivity.this.getPageContext().getString(R.string.neterror));
                    return;
                }
            }
            FrsLiveListData frsLiveListData = responseFrsLiveListMessage.getFrsLiveListData();
            if (frsLiveListData != null) {
                List<LiveCardData> groups = frsLiveListData.getGroups();
                List<LiveCardData> hotGroups = frsLiveListData.getHotGroups();
                FrsLiveListActivity.this.mView.getAdapter().setHasMore(frsLiveListData.isHasMore());
                // From the first successful reply on, the footer may show the "more" area instead
                // of only a bottom line.
                FrsLiveListActivity.this.mView.getAdapter().setInit(false);
                // The first page (pageNum 0) clears both adapters before anything is added, so a
                // reset or pull-refresh replaces the list instead of appending to it.
                if (FrsLiveListActivity.this.isFirstLoad()) {
                    FrsLiveListActivity.this.mView.getAdapter().reset();
                    // A first page that is also the last one fills the recommendation section too.
                    // With no native cards, mHasRecommend stays true and the recommended cards are
                    // counted after the footer. With at least one native card it turns false, so
                    // the recommended cards are stored but never shown. This branch returns before
                    // the counters move, so pageNum stays 0.
                    if (!frsLiveListData.isHasMore()) {
                        FrsLiveListActivity.this.mView.getAdapter().setHasRecommend(true);
                        FrsLiveListActivity.this.mView.getAdapter().addNativeAll(groups);
                        FrsLiveListActivity.this.mView.getAdapter().addRecemmendAll(hotGroups);
                        if (groups.size() > 0) {
                            FrsLiveListActivity.this.mView.getAdapter().setHasRecommend(false);
                        }
                        FrsLiveListActivity.this.mView.refreshList();
                        return;
                    }
                }
                // Every other page, including a first page that has more to follow, moves the
                // paging window. For example, start 0 and pageNum 0 become 20 and 1, and the next
                // loadMore asks from offset 20. The step matches the count of 20 that every
                // sendMessage call passes.
                FrsLiveListActivity.this.mModel.setStart(FrsLiveListActivity.this.mModel.getStart() + 20);
                FrsLiveListActivity.this.mModel.setPageNum(FrsLiveListActivity.this.mModel.getPageNum() + 1);
                FrsLiveListActivity.this.mView.getAdapter().setHasRecommend(false);
                FrsLiveListActivity.this.mView.getAdapter().addNativeAll(groups);
                FrsLiveListActivity.this.mView.refreshList();
            }
        }
    };
    /**
     * Handles replies to top, hide and restore requests. It always closes the loading dialog that
     * the menu click opened. The original request gives back the requested type and the card's
     * previous flag, and those decide how to update the list.
     */
    private final SocketMessageListener mOperateListener = new SocketMessageListener(107110) {
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            FrsLiveListActivity.this.closeLoadingDialog();
            if (socketResponsedMessage == null || !(socketResponsedMessage instanceof ResponseOperateFrsLiveListMessage)) {
                FrsLiveListActivity.this.showToast(FrsLiveListActivity.this.getPageContext().getString(R.string.neterror));
                return;
            }
            ResponseOperateFrsLiveListMessage responseOperateFrsLiveListMessage = (ResponseOperateFrsLiveListMessage) socketResponsedMessage;
            Message<?> orginalMessage = responseOperateFrsLiveListMessage.getOrginalMessage();
            if (orginalMessage != null && (orginalMessage instanceof RequestOperateFrsLiveListMessage)) {
                RequestOperateFrsLiveListMessage requestOperateFrsLiveListMessage = (RequestOperateFrsLiveListMessage) orginalMessage;
                int type = requestOperateFrsLiveListMessage.getType();
                int oldType = requestOperateFrsLiveListMessage.getOldType();
                if (responseOperateFrsLiveListMessage.hasError()) {
                    // Only a positive error code with non-empty text shows the server's message.
                    // Any other error shows the generic network error.
                    if (responseOperateFrsLiveListMessage.getError() > 0 && !TextUtils.isEmpty(responseOperateFrsLiveListMessage.getErrorString())) {
                        FrsLiveListActivity.this.showToast(responseOperateFrsLiveListMessage.getErrorString());
                        return;
                    } else {
                        FrsLiveListActivity.this.showToast(FrsLiveListActivity.this.getPageContext().getString(R.string.neterror));
                        return;
                    }
                }
                int groupId = responseOperateFrsLiveListMessage.getGroupId();
                // Type 1 (top) and type 0 coming from flag 1 reload the whole list from offset 0
                // through reset. Type 2 (hide) and type 0 coming from flag 2 only change the
                // matching card's flag through setHide and redraw the list, with no new request.
                switch (type) {
                    case 0:
                        if (oldType == 1) {
                            FrsLiveListActivity.this.reset();
                            return;
                        } else if (oldType == 2) {
                            FrsLiveListActivity.this.mView.getAdapter().getNativeAdapter().setHide(groupId, false);
                            FrsLiveListActivity.this.mView.getAdapter().notifyDataSetChanged();
                            return;
                        } else {
                            return;
                        }
                    case 1:
                        FrsLiveListActivity.this.reset();
                        return;
                    case 2:
                        FrsLiveListActivity.this.mView.getAdapter().getNativeAdapter().setHide(groupId, true);
                        FrsLiveListActivity.this.mView.getAdapter().notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            } else {
                // A reply without a matching original request can't be tied to a card, so it is
                // treated as a network error.
                FrsLiveListActivity.this.showToast(FrsLiveListActivity.this.getPageContext().getString(R.string.neterror));
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters. initUI reads mModel.isFrsManager(), and startLoading uses both mModel
        // and mView, so the model has to exist first.
        initData(bundle);
        initUI();
        startLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the model store its state so that initData can rebuild it with initWithBundle after
        // the activity is recreated.
        this.mModel.saveInstance(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initData(Bundle bundle) {
        this.mModel = new FrsLiveListModel(this);
        // A fresh start takes its parameters from the launching intent. A recreated activity takes
        // them from the saved bundle instead.
        if (bundle == null) {
            this.mModel.initWithIntent(getIntent());
        } else {
            this.mModel.initWithBundle(bundle);
        }
        registerListener(this.mListener);
        registerListener(this.mOperateListener);
    }

    private void initUI() {
        this.mView = new FrsLiveListView(this);
        BdListView bdListView = this.mView.getBdListView();
        this.mPullView = new PullView(TbadkApplication.getInst());
        // Pull-to-refresh reloads from the first page only when the callback's boolean is false.
        this.mPullView.setListener(new PullView.OnRefreshListener() {
            @Override
            public void onListPullRefresh(boolean z) {
                if (!z) {
                    FrsLiveListActivity.this.reset();
                }
            }
        });
        bdListView.setPullRefresh(this.mPullView);
        bdListView.setOnScrollListener(this);
        bdListView.setOnSrollToBottomListener(this);
        // Passed down to the native adapter, where it decides whether each card shows its operate
        // button.
        this.mView.getAdapter().setFrsManager(this.mModel.isFrsManager());
        // The button clicked on a card row carries that card's LiveCardData as its tag. The menu
        // items depend on the card's flag: flag 0 gets "top" and "hide", flag 1 gets "cancel top",
        // and flag 2 gets "cancel hide". Any other flag gets a menu with no items.
        this.mView.getAdapter().setOperateListener(new FrsLiveListNativeAdapter.OperateListener() {
            @Override
            public void operateClick(View view) {
                Object tag = view.getTag();
                if (tag instanceof LiveCardData) {
                    final LiveCardData liveCardData = (LiveCardData) tag;
                    final int flag = liveCardData.getFlag();
                    ArrayList arrayList = new ArrayList();
                    switch (flag) {
                        case 0:
                            arrayList.add(FrsLiveListActivity.this.getPageContext().getString(R.string.live_frs_list__operate_top));
                            arrayList.add(FrsLiveListActivity.this.getPageContext().getString(R.string.live_frs_list__operate_hide));
                            break;
                        case 1:
                            arrayList.add(FrsLiveListActivity.this.getPageContext().getString(R.string.live_frs_list__operate_cancel_top));
                            break;
                        case 2:
                            arrayList.add(FrsLiveListActivity.this.getPageContext().getString(R.string.live_frs_list__operate_cancel_hide));
                            break;
                    }
                    FrsLiveListActivity.frsLiveOperateDialog(FrsLiveListActivity.this.getPageContext().getPageActivity(), (CharSequence[]) arrayList.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The value is the position of the chosen item. Position 1 exists only
                            // in the two-item menu for flag-0 cards, so its inner switch acts only
                            // on flag 0.
                            switch (i) {
                                case 0:
                                    // The loading dialog stays up until mOperateListener closes it
                                    // when the reply arrives.
                                    FrsLiveListActivity.this.showLoadingDialog(FrsLiveListActivity.this.getPageContext().getString(R.string.group_tab_enterchatroom_loading), null);
                                    switch (flag) {
                                        case 0:
                                            // The last two values follow the card's flag. A normal
                                            // card's first item sends 1, 0, a topped card sends 0,
                                            // 1 and a hidden card sends 0, 2.
                                            FrsLiveListActivity.this.mModel.sendOperateMessage(String.valueOf(liveCardData.getForumId()), String.valueOf(liveCardData.getGroupId()), 1, 0);
                                            return;
                                        case 1:
                                            FrsLiveListActivity.this.mModel.sendOperateMessage(String.valueOf(liveCardData.getForumId()), String.valueOf(liveCardData.getGroupId()), 0, 1);
                                            return;
                                        case 2:
                                            FrsLiveListActivity.this.mModel.sendOperateMessage(String.valueOf(liveCardData.getForumId()), String.valueOf(liveCardData.getGroupId()), 0, 2);
                                            return;
                                        default:
                                            return;
                                    }
                                case 1:
                                    FrsLiveListActivity.this.showLoadingDialog(FrsLiveListActivity.this.getPageContext().getString(R.string.group_tab_enterchatroom_loading), null);
                                    switch (flag) {
                                        case 0:
                                            // The second item of a normal card's menu sends 2, 0.
                                            // The reply handler then marks the card hidden
                                            // locally.
                                            FrsLiveListActivity.this.mModel.sendOperateMessage(String.valueOf(liveCardData.getForumId()), String.valueOf(liveCardData.getGroupId()), 2, 0);
                                            return;
                                        default:
                                            return;
                                    }
                                default:
                                    return;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the item-list dialog for the operate menu. It is passed to DialogUtil.showDialog only when the context
     * is an Activity.
     */
    public static AlertDialog frsLiveOperateDialog(Context context, CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener) {
        AlertDialog create = new AlertDialog.Builder(context).setItems(charSequenceArr, onClickListener).create();
        if (context instanceof Activity) {
            DialogUtil.showDialog(create, (Activity) context);
        }
        return create;
    }

    @Override
    protected void onChangeSkinType(int i) {
        // The list view and the pull header are re-skinned separately, because the pull header is
        // made here rather than by FrsLiveListView.
        this.mView.onChangeSkinType(i);
        this.mPullView.changeSkin(i);
    }

    /**
     * Sends the request with the model's current start, which may come from a restored bundle.
     * This differs from reset, which goes back to 0 first.
     */
    private void startLoading() {
        this.mView.getBdListView().startPullRefresh();
        this.mIsLoading = true;
        this.mModel.sendMessage(this.mModel.getForumId(), this.mModel.getStart(), 20, 2);
    }

    /**
     * Sets both paging counters to zero, so the next reply counts as a first load and clears the
     * adapters. It is used by pull-refresh and after top or untop actions.
     */
    final void reset() {
        this.mModel.setStart(0);
        this.mModel.setPageNum(0);
        this.mView.getBdListView().startPullRefresh();
        this.mIsLoading = true;
        this.mModel.sendMessage(this.mModel.getForumId(), this.mModel.getStart(), 20, 2);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    private void loadMore() {
        // Sends the next page only while the last reply reported more data and no request is in
        // flight. This keeps repeated bottom events or footer taps from sending duplicate
        // requests.
        if (this.mView.getAdapter().isHasMore() && !this.mIsLoading) {
            this.mIsLoading = true;
            this.mModel.sendMessage(this.mModel.getForumId(), this.mModel.getStart(), 20, 2);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    final void hideProgress() {
        this.mView.hideProgress();
    }

    /**
     * pageNum only goes up in mListener after a page is appended, so it stays 0 until the list has
     * been paged past a first page.
     */
    final boolean isFirstLoad() {
        return this.mModel.getPageNum() == 0;
    }

    /**
     * Reached both when the list scrolls to the bottom and when the footer's "more" area is
     * tapped.
     */
    public void onScrollToBottom() {
        loadMore();
    }
}
