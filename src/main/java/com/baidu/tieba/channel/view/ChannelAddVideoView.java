/*
 * Drives the screen for choosing videos to add to a channel: it inflates the activity's layout,
 * builds a navigation bar with a right-hand add button, and lists candidate videos with a header
 * hint and a paging footer. Tapping a row toggles that item's selection and adjusts a running
 * count that enables or disables the add button. Tapping add collects the thread ids of the
 * selected items and hands them to the activity. The activity pushes results in through showData
 * and updateFooter, and skin changes repaint each part of the screen.
 */
package com.baidu.tieba.channel.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.activity.ChannelAddVideoActivity;
import com.baidu.tieba.channel.adapter.ChannelAddVideoAdapter;
import com.baidu.tieba.channel.data.ChannelAddVideoData;
import com.baidu.tieba.channel.data.ChannelVideoItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelAddVideoView extends BaseView<ChannelAddVideoActivity> {
    private BdListView mListView;
    private TextView footerTitle;
    private View headerView;
    private View footerView;
    private ChannelAddVideoAdapter adapter;
    private TextView addButton;
    private ViewStub noDataStub;
    private TextView noDataTip;
    private NoNetworkView noNetworkView;
    private NavigationBar mNavigationBar;
    private ProgressBar mProgressBar;
    private RelativeLayout mRootView;
    /**
     * Number of items currently marked selected; only row taps raise or lower it, and it decides
     * both whether the add button is enabled and whether add goes ahead.
     */
    private int selectedCount = 0;
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Add goes ahead only with 1 to 20 selected items; a count of 0 or of 21 and above
            // shows the toast instead, so the activity never receives an empty or oversized list.
            if (selectedCount <= 20 && selectedCount > 0) {
                List<ChannelVideoItem> data = adapter.getData();
                List<Long> list = new ArrayList<>();
                // Walks the adapter's whole list instead of a separate set, so the ids follow each
                // item's own selected flag, in list order.
                for (ChannelVideoItem item : data) {
                    if (item.isSelected()) {
                        list.add(item.getThreadId());
                    }
                }
                TiebaStatic.log(new StatisticItem("c11937").addParam("obj_id", activity.getChannelId())
                        .addIntParam("obj_locate", 5));
                activity.addVideos(list);
            } else {
                activity.showToast(AppResources.ResString.hundred_once_at_most);
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header and footer rows were added without a data object, so their positions yield
            // null here and the tap is ignored.
            ChannelVideoItem item = (ChannelVideoItem) parent.getItemAtPosition(position);
            if (item != null) {
                // Refreshes the list right after flipping the flag so the row redraws in its new
                // state.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                // Example: selecting two rows and then deselecting one leaves a count of 1, so the
                // button stays enabled; deselecting the last one drops it to 0 and greys the
                // button out again.
                if (selectedCount > 0) {
                    addButton.setTextColor(activity.getResources().getColor(AppResources.ColorRes.cp_link_tip_a));
                    addButton.setEnabled(true);
                } else {
                    addButton.setTextColor(activity.getResources().getColor(AppResources.ColorRes.cp_cont_d));
                    addButton.setEnabled(false);
                }
            }
        }
    };
    /**
     * Assigned in the constructor; the listeners above read it only when a click arrives, by which
     * time it is set.
     */
    private ChannelAddVideoActivity activity;

    public ChannelAddVideoView(ChannelAddVideoActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        this.activity.setIsAddSwipeBackLayout(true);
        this.activity.setSwipeBackEnabled(true);
        this.activity.setUseStyleImmersiveSticky(true);
        // Runs after activity is assigned, because view setup inflates the layout through it.
        initViews();
    }

    private void initViews() {
        // Must come first, since every lookup below searches the view tree this inflates.
        activity.setContentView(AppResources.ResLayout.channel_add_video_layout);
        mRootView = (RelativeLayout) activity.findViewById(AppResources.ResId.parent);
        noNetworkView = (NoNetworkView) mRootView.findViewById(AppResources.ResId.no_network_view);
        mNavigationBar = (NavigationBar) mRootView.findViewById(AppResources.ResId.navigation_bar);
        noDataStub = (ViewStub) mRootView.findViewById(AppResources.ResId.no_data_viewstub);
        mNavigationBar.showBottomLine(false);
        mNavigationBar.setCenterTextTitle(activity.getResources().getString(AppResources.ResString.add_video_title));
        mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                NavigationBar.ControlType.BACK_BUTTON);
        addButton = mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                getPageContext().getString(AppResources.ResString.add_video), addClickListener);
        // Starts greyed and disabled because nothing is selected yet.
        addButton.setTextColor(activity.getResources().getColor(AppResources.ColorRes.cp_cont_d));
        addButton.setEnabled(false);
        mListView = (BdListView) mRootView.findViewById(AppResources.ResId.listview);
        adapter = new ChannelAddVideoAdapter(activity);
        mListView.setOnItemClickListener(itemClickListener);
        mListView.setAdapter(adapter);
        headerView = LayoutInflater.from(activity.getPageContext().getPageActivity())
                .inflate(AppResources.ResLayout.channel_add_video_toast_layout, null, false);
        mListView.addHeaderView(headerView);
        footerView = LayoutInflater.from(activity.getPageContext().getPageActivity())
                .inflate(AppResources.ResLayout.channel_list_footer, null, false);
        mProgressBar = (ProgressBar) footerView.findViewById(AppResources.ResId.list_more_progress);
        footerTitle = (TextView) footerView.findViewById(AppResources.ResId.list_more_title);
        // The footer is kept so that updateFooter can later switch its spinner and text.
        mListView.addFooterView(footerView);
    }

    /**
     * Only drops this view's adapter reference; onChangeSkinType checks for null and so still runs
     * after this.
     */
    public void onDestroy() {
        if (adapter != null) {
            adapter = null;
        }
    }

    public void addNetworkChangeListener(NoNetworkView.NetworkChangeListener listener) {
        noNetworkView.addNetworkChangeListener(listener);
    }

    public void showData(ChannelAddVideoData data) {
        // A null response, a null item list and an empty list all take the no-data branch.
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            updateFooter(data.hasMore());
            adapter.setData(data.getItems());
            adapter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
        } else {
            // Clears the adapter's items and hides the list before the empty state is shown.
            adapter.setData(null);
            mListView.setVisibility(View.GONE);
            // Making the stub visible inflates its layout in place, which is why the tip is looked
            // up only after this line; looking it up earlier would find nothing the first time.
            noDataStub.setVisibility(View.VISIBLE);
            noDataTip = (TextView) mRootView.findViewById(AppResources.ResId.no_data_tip);
            noDataTip.setText(activity.getResources().getString(AppResources.ResString.add_video_no_data));
            // Reapplies the current skin so the newly inflated empty-state views match the day or
            // night mode.
            onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        }
    }

    /**
     * The footer is shown in both cases; hasMore only chooses between a spinner with one message
     * and no spinner with another.
     */
    public void updateFooter(boolean hasMore) {
        footerView.setVisibility(View.VISIBLE);
        if (hasMore) {
            mProgressBar.setVisibility(View.VISIBLE);
            footerTitle.setText(getPageContext().getString(AppResources.ResString.subcribe_channel_list_hasmore));
        } else {
            mProgressBar.setVisibility(View.GONE);
            footerTitle.setText(getPageContext().getString(AppResources.ResString.channel_subscribe_list_no_more));
        }
    }

    public void onChangeSkinType(int skinType) {
        // A skin type of 1 selects night mode; any other value selects day mode.
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().onModeChanged(mRootView);
        activity.getLayoutMode().onModeChanged(footerView);
        activity.getLayoutMode().onModeChanged(headerView);
        mNavigationBar.onChangeSkinType(getPageContext(), skinType);
        noNetworkView.onChangeSkinType(getPageContext(), skinType);
        // Guarded because onDestroy clears the adapter; the refresh lets each row redraw in the
        // new skin.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Connects the activity's paging hook to the list's scroll-to-bottom callback.
     */
    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        mListView.setOnSrollToBottomListener(listener);
    }
}
