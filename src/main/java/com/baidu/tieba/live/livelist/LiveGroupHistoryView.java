/*
 * Builds the live-group history screen: it sets the activity's layout, gives the navigation bar a
 * title and a back button, and binds a LiveGroupHistoryAdapter to the history list. The activity
 * then drives the screen through showCard, showNodataText, refreshList and onChangeSkinType. It
 * reaches the adapter and the broadcast card through the getters.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tieba.R;

public class LiveGroupHistoryView extends BdBaseView {
    private LiveGroupHistoryAdapter mAdapter;
    private BdListView mBdListView;
    private ViewGroup mCardLayout;
    private LiveBroadcastCard mLiveBroadcastCard;
    private LiveGroupHistoryActivity mActivity;
    private NavigationBar mNavigationBar;
    private TextView mNodataText;
    private ViewGroup mRootView;

    public LiveGroupHistoryView(LiveGroupHistoryActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
        // The layout must be set before initHeader and initBody run, because both look up their
        // views in it with findViewById.
        this.mActivity.setContentView(R.layout.live_group_history_activity);
        initHeader(activity);
        initBody(activity);
    }

    private void initHeader(LiveGroupHistoryActivity hostActivity) {
        this.mRootView = (ViewGroup) this.mActivity.findViewById(R.id.rootView);
        this.mNavigationBar = (NavigationBar) this.mActivity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(this.mActivity.getPageContext().getString(R.string.live_group_histroy_title));
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
    }

    private void initBody(LiveGroupHistoryActivity hostActivity) {
        this.mCardLayout = (ViewGroup) this.mActivity.findViewById(R.id.card_layout);
        this.mLiveBroadcastCard = (LiveBroadcastCard) this.mActivity.findViewById(R.id.group_card);
        this.mBdListView = (BdListView) this.mActivity.findViewById(R.id.history_list);
        this.mNodataText = (TextView) this.mActivity.findViewById(R.id.history_nodata);
        // One adapter is created per view and attached here, and refreshList notifies this same
        // instance.
        this.mAdapter = new LiveGroupHistoryAdapter(this.mActivity);
        this.mBdListView.setAdapter(this.mAdapter);
    }

    /**
     * Skin type 1 selects night mode; the whole root view is restyled first, then the navigation
     * bar.
     */
    public void onChangeSkinType(int skinType) {
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
    }

    public void showCard() {
        this.mCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the list for the empty-state text, and nothing in this class shows the list again.
     */
    public void showNodataText() {
        this.mBdListView.setVisibility(View.GONE);
        this.mNodataText.setVisibility(View.VISIBLE);
    }

    public void refreshList() {
        // Redraws from the adapter's current data, so fill the adapter through getAdapter before
        // calling this.
        this.mAdapter.notifyDataSetChanged();
    }

    public BdListView getBdListView() {
        return this.mBdListView;
    }

    public void setBdListView(BdListView mBdListView) {
        this.mBdListView = mBdListView;
    }

    public LiveGroupHistoryAdapter getAdapter() {
        return this.mAdapter;
    }

    public LiveBroadcastCard getLiveBroadcastCard() {
        return this.mLiveBroadcastCard;
    }

    public void setLiveBroadcastCard(LiveBroadcastCard mLiveBroadcastCard) {
        this.mLiveBroadcastCard = mLiveBroadcastCard;
    }
}
