/*
 * Shows a live group's black list page by page and lets the user remove members from it. onCreate
 * builds the model from the launching intent or a saved bundle and registers two socket listeners
 * on it. It then builds the view and asks for the first page of 20. The members listener appends
 * each page to the adapter and advances the model's start offset and page number. Scrolling to the
 * bottom asks for the next page, with mIsLoading keeping page requests from overlapping. The unset
 * listener drops the removed users from the adapter and lowers the model's total, which is handed
 * back as the result on leaving.
 */
package com.baidu.tieba.live.livelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.PersonInfoOpener;
import com.baidu.tbadk.live.data.LiveBlackMembersListData;
import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.ResponseLiveBlackMembersMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupOwnerGagMessage;
import com.baidu.tieba.live.model.LiveBlackMembersListModel;
import com.baidu.tieba.R;

import java.util.List;

public class BlackMembersListActivity extends BaseActivity implements AbsListView.OnScrollListener, BdListView.OnScrollToBottomListener {
    LiveBlackMembersListModel mModel;
    BlackMembersListView mView;
    /**
     * Set to true when a page request is sent and cleared when the members response arrives.
     * loadMore checks it, so only one page request is pending at a time.
     */
    private boolean mIsLoading;

    /**
     * Handles page responses. It closes the dialog and clears mIsLoading before any check, so even
     * a failed or malformed reply lets the next scroll to the bottom retry. A null reply, a
     * different command or an unexpected class all end in the generic network-error toast.
     */
    private final SocketMessageListener mMembersListener = new SocketMessageListener(107009) {
        @Override
        public void onMessage(SocketResponsedMessage response) {
            BlackMembersListActivity.this.hideProgress();
            BlackMembersListActivity.this.mIsLoading = false;
            if (response != null) {
                if (response.getCmd() == 107009) {
                    if (!(response instanceof ResponseLiveBlackMembersMessage)) {
                        BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
                        return;
                    }
                    ResponseLiveBlackMembersMessage msg = (ResponseLiveBlackMembersMessage) response;
                    if (msg.hasError()) {
                        // The server's own text is shown only when the error code is positive and
                        // the text is non-empty. Any other error gets the generic message.
                        if (msg.getError() > 0 && !TextUtils.isEmpty(msg.getErrorString())) {
                            BlackMembersListActivity.this.showToast(msg.getErrorString());
                            return;
                        } else {
                            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
                            return;
                        }
                    }
                    LiveBlackMembersListData listData = msg.getLiveBlackMembersListData();
                    // A reply without list data changes nothing on screen. mIsLoading is already
                    // cleared, though, so paging can continue.
                    if (listData != null) {
                        List<UserData> list = listData.getUserDatas();
                        BlackMembersListActivity.this.mView.getAdapter().setHasMore(listData.isHasMore());
                        BlackMembersListActivity.this.mModel.setTotalMembers(listData.getTotalMembers());
                        // A first reply that says there is no more data is treated as the whole
                        // list. If it is empty, the no-data tip replaces the list. Otherwise the
                        // rows are shown with the footer hidden, and start and pageNum are left
                        // unadvanced because no further page will be asked for.
                        if (BlackMembersListActivity.this.isFirstLoad() && !listData.isHasMore()) {
                            if (list.size() == 0) {
                                BlackMembersListActivity.this.showNoDataTip();
                                return;
                            }
                            BlackMembersListActivity.this.mView.getAdapter().setOnePage(true);
                            BlackMembersListActivity.this.mView.getAdapter().addAll(list);
                            BlackMembersListActivity.this.mView.refreshList();
                            return;
                        }
                        // Every other page advances the offset by the rows received. For example,
                        // start 0 with 20 users becomes 20, and pageNum 0 becomes 1, so
                        // isFirstLoad is false from then on.
                        BlackMembersListActivity.this.mView.getAdapter().setOnePage(false);
                        BlackMembersListActivity.this.mModel.setStart(BlackMembersListActivity.this.mModel.getStart() + list.size());
                        BlackMembersListActivity.this.mModel.setPageNum(BlackMembersListActivity.this.mModel.getPageNum() + 1);
                        BlackMembersListActivity.this.mView.getAdapter().addAll(list);
                        BlackMembersListActivity.this.mView.refreshList();
                        return;
                    }
                    return;
                }
                BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
                return;
            }
            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
        }
    };
    /**
     * Handles the reply to a removal request. Unlike the members listener, it leaves mIsLoading
     * alone. A reply for another command returns with no toast.
     */
    private final SocketMessageListener mUnsetUserListener = new SocketMessageListener(107109) {
        @Override
        public void onMessage(SocketResponsedMessage response) {
            BlackMembersListActivity.this.hideProgress();
            if (response != null) {
                if (response.getCmd() == 107109) {
                    if (!(response instanceof ResponseLiveGroupOwnerGagMessage)) {
                        BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
                        return;
                    }
                    ResponseLiveGroupOwnerGagMessage msg = (ResponseLiveGroupOwnerGagMessage) response;
                    if (msg.hasError()) {
                        if (msg.getError() > 0 && !TextUtils.isEmpty(msg.getErrorString())) {
                            BlackMembersListActivity.this.showToast(msg.getErrorString());
                            return;
                        } else {
                            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
                            return;
                        }
                    }
                    Message originalMsg = msg.getOrginalMessage();
                    // type 2 removes the given users from the black list
                    if ((originalMsg instanceof RequestLiveGroupOwnerGagMessage) && ((RequestLiveGroupOwnerGagMessage) originalMsg).getType() == 2) {
                        RequestLiveGroupOwnerGagMessage requestMsg = (RequestLiveGroupOwnerGagMessage) originalMsg;
                        // The request carries its user ids joined by commas. Each id actually
                        // found in the adapter lowers the total by one and pulls the paging offset
                        // back by one, never below 0. For example, start 20 with two removals
                        // becomes 18.
                        String[] userIdArr = requestMsg.getUserIds().split(",");
                        if (userIdArr.length > 0) {
                            for (String userId : userIdArr) {
                                if (BlackMembersListActivity.this.mView.getAdapter().removeUser(userId)) {
                                    BlackMembersListActivity.this.mModel.setTotalMembers(BlackMembersListActivity.this.mModel.getTotalMembers() - 1);
                                    BlackMembersListActivity.this.mModel.setStart(Math.max(0, BlackMembersListActivity.this.mModel.getStart() - 1));
                                }
                            }
                            BlackMembersListActivity.this.mView.getAdapter().notifyDataSetChanged();
                            // If the last shown user was removed, the empty-state tip replaces the
                            // list.
                            if (BlackMembersListActivity.this.mView.getAdapter().getUsersSize() == 0) {
                                BlackMembersListActivity.this.showNoDataTip();
                            }
                        }
                        String name = requestMsg.getUserNames();
                        // The success toast is prefixed with the user names taken from the request
                        // when there are any.
                        if (!TextUtils.isEmpty(name)) {
                            BlackMembersListActivity.this.showToast(String.valueOf(name) + BlackMembersListActivity.this.getPageContext().getString(R.string.live_black_members_unset_success));
                            return;
                        } else {
                            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.live_black_members_unset_success));
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.neterror));
        }
    };

    /**
     * initData must run first. It creates the model and registers both listeners, so the first
     * page's reply, sent by startLoading, cannot arrive unheard. initUI must also come before that
     * reply, because the listeners write into mView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initUI();
        startLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model writes its state here so that initData can rebuild it through initWithBundle
        // when the activity is recreated.
        this.mModel.saveInstance(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initUI() {
        this.mView = new BlackMembersListView(this);
        BdListView bdlist = this.mView.getBdListView();
        bdlist.setOnScrollListener(this);
        bdlist.setOnSrollToBottomListener(this);
        // A tap opens the user's profile by name, and this screen then finishes. This happens only
        // outside edit mode and only for user rows: the footer position yields null from getItem,
        // which fails the UserData check.
        bdlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = BlackMembersListActivity.this.mView.getAdapter().getItem(position);
                if (!BlackMembersListActivity.this.mView.getAdapter().isEditStatus() && item instanceof UserData) {
                    UserData userData = (UserData) item;
                    if (!StringUtils.isNull(userData.getUserName())) {
                        PersonInfoOpener.openByUserName(BlackMembersListActivity.this.getPageContext().getPageActivity(), userData.getUserName());
                        BlackMembersListActivity.this.finish();
                    }
                }
            }
        });
        this.mView.getAdapter().setUnSetButtonListener(new BlackMembersListAdapter.UnsetButtonClickListener() {
            @Override
            public void unSetButtonClick(Button button) {
                // The adapter tags each unset button with its row's UserData. The request uses
                // type 2 and arrays holding just that one user's id and name.
                Object tag = button.getTag();
                if (tag instanceof UserData) {
                    UserData userData = (UserData) tag;
                    BlackMembersListActivity.this.showLoadingDialog(BlackMembersListActivity.this.getPageContext().getString(R.string.group_tab_enterchatroom_loading), null);
                    BlackMembersListActivity.this.mModel.sendUnsetUserMessage(BlackMembersListActivity.this.mModel.getGroupId(), 2, new String[]{userData.getUserId()}, new String[]{userData.getUserName()});
                }
            }
        });
    }

    /**
     * Asks for the first page from the model's current start, with a page size of 20, the same
     * size loadMore uses. The loading dialog shown here is closed by hideProgress in either
     * listener.
     */
    private void startLoading() {
        showLoadingDialog(getPageContext().getString(R.string.group_tab_enterchatroom_loading), null);
        this.mIsLoading = true;
        this.mModel.sendMessage(this.mModel.getGroupId(), this.mModel.getStart(), 20);
    }

    final void hideProgress() {
        closeLoadingDialog();
    }

    /**
     * The view registers this activity as the click listener for both the back button and the edit
     * button, so both arrive here.
     */
    @Override
    public void onClick(View v) {
        if (v == this.mView.getEditBtn()) {
            changeEditState(this.mView.getEditBtn());
        } else if (v == this.mView.getBackButtom()) {
            finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean byReturn = false;
        switch (keyCode) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. The hardware back key goes through
            // finishActivity, like the navigation back button, so the total is still returned. The
            // event is then consumed.
            case 4:
                finishActivity();
                byReturn = true;
                break;
        }
        if (!byReturn) {
            return super.onKeyDown(keyCode, event);
        }
        return byReturn;
    }

    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("total", this.mModel.getTotalMembers());
        // Result code -1 is Activity.RESULT_OK. "total" carries the model's member count, which
        // successful removals have already lowered.
        setResult(-1, intent);
        finish();
    }

    private void changeEditState(TextView editBtn) {
        BlackMembersListAdapter adapter = this.mView.getAdapter();
        if (adapter != null) {
            // Edit mode is entered only from normal mode with at least one user loaded. Every
            // other click, including one on an empty list, switches back to normal mode and
            // restores the Edit label.
            if (!adapter.isEditStatus() && adapter.getUsersSize() > 0) {
                adapter.setEditStatus(true);
                editBtn.setText(R.string.done);
                SkinManager.setBackgroundResource(editBtn, R.drawable.navi_done_text_bg);
                SkinManager.setViewTextColor(editBtn, R.color.navi_done_text, 1);
                adapter.notifyDataSetChanged();
                return;
            }
            adapter.setEditStatus(false);
            editBtn.setText(R.string.edit);
            SkinManager.setBackgroundResource(editBtn, R.drawable.navi_op_text_bg);
            SkinManager.setViewTextColor(editBtn, R.color.navi_op_text, 1);
            adapter.notifyDataSetChanged();
        }
    }

    public void initData(Bundle bundle) {
        this.mModel = new LiveBlackMembersListModel(this);
        // A fresh launch reads the group from the intent. A recreation restores the model from the
        // bundle written in onSaveInstanceState.
        if (bundle == null) {
            this.mModel.initWithIntent(getIntent());
        } else {
            this.mModel.initWithBundle(bundle);
        }
        this.mModel.registerListener((MessageListener) this.mMembersListener);
        this.mModel.registerListener((MessageListener) this.mUnsetUserListener);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.mView.onChangeSkinType(skinType);
    }

    final boolean isFirstLoad() {
        // The page number stays 0 until a multi-page reply advances it. A single-page first reply
        // never advances it.
        return this.mModel.getPageNum() == 0;
    }

    private void loadMore() {
        // Ignored when the last reply said there is no more data, or while a page request is still
        // pending.
        if (this.mView.getAdapter().isHasMore() && !this.mIsLoading) {
            this.mIsLoading = true;
            this.mModel.sendMessage(this.mModel.getGroupId(), this.mModel.getStart(), 20);
        }
    }

    @Override
    public void onScrollToBottom() {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Replaces the list with the empty-state view. Nothing here reverses this, so later rows would
     * stay hidden.
     */
    final void showNoDataTip() {
        this.mView.showNoDataTip(true);
    }
}
