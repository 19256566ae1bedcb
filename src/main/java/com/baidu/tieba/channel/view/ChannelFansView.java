/*
 * Shows a channel's fan list inside the fans activity: a pull-to-refresh list with an adapter,
 * plus a footer that tells whether more items can load. The activity pushes data in through
 * setFansData. The setters wire refresh, scroll-to-bottom and network listeners by passing them on
 * to the views built in initViews. A null or empty result hides the list and shows a no-data stub
 * instead, and tapping a fan opens that user's profile while the network is up.
 */
package com.baidu.tieba.channel.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;
import com.baidu.tieba.channel.activity.ChannelFansActivity;
import com.baidu.tieba.channel.adapter.ChannelFansAdapter;
import com.baidu.tieba.channel.data.ChannelFanItem;
import com.baidu.tieba.channel.data.ChannelFansData;

public class ChannelFansView extends BaseView<ChannelFansActivity>
{
    private RelativeLayout mRootView;
    private ChannelFansActivity activity;
    private ChannelFansAdapter fansAdapter;
    private BdListView listView;
    private TextView noDataTipText;
    private PullRefreshView mPullView = null;
    private ProgressBar mProgressBar;
    private TextView footerTitleText;
    private View footerView;
    private ViewStub noDataStub;

    private NoNetworkView noNetworkView;
    private NavigationBar mNavigationBar;
    /*
    * 粉丝列表
    *
    */
    public ChannelFansView(ChannelFansActivity activity) {
        // The page context goes to BaseView, which is what getPageContext returns later in
        // setHasMore and onChangeSkinType.
        super(activity.getPageContext());
        this.activity = activity;
        this.activity.setIsAddSwipeBackLayout(true);
        this.activity.setSwipeBackEnabled(true);
        this.activity.setUseStyleImmersiveSticky(true);
        initViews();
    }

    /**
     * After this the adapter is gone, and onChangeSkinType skips it through its null check.
     */
    public void onDestroy() {
        if (fansAdapter != null) {
            fansAdapter = null;
        }
    }

    private void initViews() {
        activity.setContentView(ResLayout.channel_list_layout);
        mRootView = (RelativeLayout) activity.findViewById(ResId.parent);
        noNetworkView = (NoNetworkView) mRootView.findViewById(ResId.channel_list_no_network_view);
        mNavigationBar = (NavigationBar) mRootView.findViewById(ResId.channel_list_navigation_bar);
        mNavigationBar.showBottomLine(false);
        mNavigationBar.setCenterTextTitle(activity.getResources().getString(ResString.subcribe_channel_fans_title));
        mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // The stub stays uninflated until a result comes back with no fans.
        noDataStub = (ViewStub) mRootView.findViewById(ResId.no_data_viewstub);
        listView = (BdListView) mRootView.findViewById(ResId.channel_list_listview);
        fansAdapter = new ChannelFansAdapter(activity);
        mPullView = new PullRefreshView(activity.getPageContext());
        // The pull view is created here, in the constructor's initViews, so setPullRefreshListener
        // can hand its listener straight to it.
        listView.setPullRefresh(mPullView);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(fansAdapter);
        footerView = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(ResLayout.channel_list_footer, null, false);
        mProgressBar = (ProgressBar) footerView.findViewById(ResId.list_more_progress);
        footerTitleText = (TextView) footerView.findViewById(ResId.list_more_title);
        // The footer starts with the visibility from its layout until setHasMore sets it.
        listView.addFooterView(footerView);
    }

    public void completePullRefresh() {
        // The refresh header closes 2000 ms after this call.
        listView.completePullRefreshPostDelayed(2000);
    }

    public void startPullRefresh() {
        // The list is shown first, because an empty result in setFansData may have hidden it.
        listView.setVisibility(View.VISIBLE);
        listView.startPullRefresh();
    }

    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener listener) {
        noNetworkView.addNetworkChangeListener(listener);
    }

    public void setFansData(ChannelFansData data) {
        // Null data, a null item list and an empty list all take the no-data path.
        if (data == null || data.getItems() == null || data.getItems().size() <= 0) {
            fansAdapter.setData(null);
            listView.setVisibility(View.GONE);
            noDataStub.setVisibility(View.VISIBLE);
            // The tip is looked up only after the stub is made visible, since that is when a
            // ViewStub inflates its layout and the tip view comes into the tree.
            noDataTipText = (TextView) mRootView.findViewById(ResId.no_data_tip);
            noDataTipText.setText(activity.getResources().getString(ResString.no_fans));
            // The current skin is applied again so the newly inflated no-data views pick up the
            // theme.
            onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        } else {
            // The footer state is set before the rows are handed to the adapter.
            setHasMore(data.hasMore());
            fansAdapter.setData(data.getItems());
        }
    }

    public void setHasMore(boolean hasMore) {
        footerView.setVisibility(View.VISIBLE);
        // More items show the spinner with the "has more" text; otherwise the spinner is hidden
        // and the "no more" text is shown.
        if (hasMore) {
            mProgressBar.setVisibility(View.VISIBLE);
            footerTitleText.setText(getPageContext().getString(ResString.subcribe_channel_list_hasmore));
        } else {
            mProgressBar.setVisibility(View.GONE);
            footerTitleText.setText(getPageContext().getString(ResString.channel_subscribe_list_no_more));
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read through the parent, so list header rows are accounted for; a tap
            // that yields null, such as one on the footer, or a fan with no user name does
            // nothing.
            ChannelFanItem fanInfo = (ChannelFanItem) parent.getItemAtPosition(position);
            if (fanInfo == null || TextUtils.isEmpty(fanInfo.getUser_name())) {
                return;
            }
            if (NetworkUtils.isNetAvailable()) {
                // The numeric user id is turned into a string by appending it to "".
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003,
                    new PersonInfoActivityConfig(activity.getPageContext().getPageActivity(), fanInfo.getUserId() + "", fanInfo.getUser_name())));
            } else {
                // Offline, a network error toast is shown instead of opening the profile.
                activity.showToast(ResString.neterror);
            }
        }
    };

    public void setPullRefreshListener(PullView.OnRefreshListener listener) {
        mPullView.setListener(listener);
    }

    public void onChangeSkinType(int skinType) {
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().onModeChanged(mRootView);
        // The footer is passed to the layout mode as well as the root view.
        activity.getLayoutMode().onModeChanged(footerView);
        mNavigationBar.onChangeSkinType(getPageContext(), skinType);
        noNetworkView.onChangeSkinType(getPageContext(), skinType);
        mPullView.changeSkin(skinType);
        if (fansAdapter != null) {
            // The rows are redrawn so they take the new skin.
            fansAdapter.notifyDataSetChanged();
        }
    }

    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        listView.setOnSrollToBottomListener(listener);
    }

}
