/*
 * Screen listing the users the current account has muted. onCreate builds the adapter, model and
 * view, shows the loading state, registers listeners and asks UserMuteListModel for the list by
 * the current account id, then sends a tagged mute add/delete message. Results come back through
 * the helper callbacks and listeners, each of which is handed this activity and works on its
 * package-private fields. onResume and onAddOrDelResult repeat the same pair of steps to refresh:
 * show loading, then call requestMuteList.
 */
package com.baidu.tieba.setting.usermutelist;

import android.os.Bundle;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BasePageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.ClickThrottle;
import com.baidu.tbadk.core.view.LoadingView;
import com.baidu.tieba.R;
import com.baidu.tieba.usermute.UserMuteAddAndDelCustomMessage;

import java.util.ArrayList;

import tbclient.UserMuteQuery.MuteUser;

public class UserMuteListActivity extends BaseActivity<UserMuteListActivity> {
    /**
     * onDestroy passes this tag to unRegisterListener to drop the listeners filed under it.
     */
    static final BdUniqueId muteListTag = BdUniqueId.gen();
    String accountId;
    UserMuteListAdapter adapter;
    BasePageContext pageContext;
    /**
     * Each helper gets this activity so it can reach the fields below. The integer in each
     * listener constructor is the message command it listens for.
     */
    private UserMuteListModel.Callback dataCallback = new MuteListDataCallback(this);
    private CustomMessageListener blockListener = new BlockMessageListener(this, 2001507);
    private CustomMessageListener muteQueryListener = new MuteQueryMessageListener(this, 2016304);
    private CustomMessageListener muteChangeListener = new MuteChangeMessageListener(this, 2016303);
    private UserMuteListAdapter.ItemListener itemListener = new MuteItemListener(this);
    private UserMuteListAdapter.ScrollListener scrollListener = new MuteScrollListener(this);
    UserMuteListModel dataModel;
    LoadingView loadingView;
    /**
     * Mute entries start empty. Paging starts at page 1 with 10 entries per page.
     */
    ArrayList<MuteUser> muteUsers = new ArrayList<>();
    int pageNum = 1;
    int pageSize = 10;
    boolean needsRefresh = false;
    UserMuteListView listView;
    ClickThrottle throttle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new UserMuteListAdapter(this, this.itemListener, this.scrollListener);
        this.dataModel = new UserMuteListModel(this.dataCallback);
        this.listView = new UserMuteListView(this, this.adapter);
        this.listView.getListView().setAdapter(this.adapter);
        this.listView.getListView().setOnScrollListener(new ListViewScrollListener(this));
        loadMuteList();
        registerListener((MessageListener) this.muteChangeListener);
        registerListener((MessageListener) this.muteQueryListener);
        // An account id that is not numeric parses to 0L, so the request then goes out with user
        // id 0.
        this.dataModel.requestMuteList(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
        this.pageContext = getPageContext();
        this.throttle = new ClickThrottle();
        // Clicks guarded by the throttle are spaced at least 1000 ms apart.
        this.throttle.intervalMillis = 1000L;
        registerListener((MessageListener) this.blockListener);
        UserMuteAddAndDelCustomMessage mute = new UserMuteAddAndDelCustomMessage(2001510);
        // Tagging the message with muteListTag ties it to the same tag that onDestroy later
        // unregisters.
        mute.mId = muteListTag;
        mute.setTag(muteListTag);
        MessageManager.getInstance().sendMessage((Message) mute);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.pageContext = null;
        this.dataModel.onDestroy();
        // blockListener is removed by reference here, and the next call removes the listeners
        // filed under muteListTag.
        MessageManager.getInstance().unRegisterListener((MessageListener) this.blockListener);
        MessageManager.getInstance().unRegisterListener(muteListTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set it triggers one refresh.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            loadMuteList();
            this.dataModel.requestMuteList(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
        }
    }

    /**
     * This only toggles the loading view and sends no request, so every caller follows it with
     * dataModel.requestMuteList. With no network it shows the error view and returns without
     * showing the spinner.
     */
    final void loadMuteList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            this.listView.showNetworkError();
            return;
        }
        // The LoadingView is created on first use and reused after that.
        if (this.loadingView == null) {
            this.loadingView = new LoadingView(getPageContext());
            this.loadingView.setListener(new LoadingViewListener(this));
        }
        this.loadingView.setShowing(true);
    }

    /**
     * On success it refreshes the list and forwards customMessage through MessageManager. On
     * failure it shows a dialog instead: the text is responseMessage when that is non-empty,
     * otherwise block_mute_message_alert with userName filled in. For example, an empty response
     * with userName "abc" shows that template with "abc" substituted. Confirm passes customMessage
     * on to ConfirmClickListener.
     */
    final void onAddOrDelResult(boolean blockSuccess, UserMuteAddAndDelCustomMessage customMessage, String responseMessage, String userName) {
        if (blockSuccess) {
            loadMuteList();
            this.dataModel.requestMuteList(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
            MessageManager.getInstance().sendMessage((Message) customMessage);
            return;
        }
        TbAlertDialog alertDialog = new TbAlertDialog(this.pageContext.getPageActivity());
        if (!StringHelper.isEmpty(responseMessage)) {
            alertDialog.setMessage(responseMessage);
        } else {
            alertDialog.setMessage(this.pageContext.getResources().getString(R.string.block_mute_message_alert, new Object[]{userName}));
        }
        alertDialog.setPositiveButton(R.string.confirm, new ConfirmClickListener(this, customMessage));
        alertDialog.setNegativeButton(R.string.cancel, new CancelClickListener(this));
        alertDialog.create(this.pageContext).show();
    }
}
