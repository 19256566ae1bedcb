/*
 * Builds the forum live list screen at construction: it sets the activity's content, adds a back
 * button and a title to the navigation bar, and attaches a new FrsLiveListAdapter to the list.
 * Callers reach the list and the adapter through getters, refresh by notifying the adapter, and
 * end a pull refresh with hideProgress.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/** The forum live list's views: a header with a back button, and the list of the forum's and the recommended cards. */
public class FrsLiveListView extends BdBaseView<FrsLiveListActivity> {
    private final FrsLiveListActivity mActivity;
    private final View mRootView;
    private final NavigationBar mNavigationBar;
    private final BdListView mBdListView;
    private final FrsLiveListAdapter mAdapter;

    @SuppressWarnings("unchecked")
    public FrsLiveListView(FrsLiveListActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
        // The content must be set before the findViewById calls that follow, or those calls find
        // nothing.
        activity.setContentView(R.layout.live_frs_list_activity);
        this.mRootView = activity.findViewById(R.id.rootView);
        this.mNavigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(R.string.live_frs_list_title);
        this.mBdListView = (BdListView) activity.findViewById(R.id.live_list);
        // The adapter is created here and owned by this view; getAdapter hands out the same
        // instance.
        this.mAdapter = new FrsLiveListAdapter(activity);
        this.mBdListView.setAdapter(this.mAdapter);
    }

    public BdListView getBdListView() {
        return this.mBdListView;
    }

    public FrsLiveListAdapter getAdapter() {
        return this.mAdapter;
    }

    public void refreshList() {
        this.mAdapter.notifyDataSetChanged();
    }

    /** The list's pull head goes away. */
    public void hideProgress() {
        this.mBdListView.stopPullRefresh();
    }

    @Override
    public void onChangeSkinType(int skinType) {
        // Skin type 1 turns night mode on and any other value turns it off; the root view and then
        // the navigation bar are repainted.
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
    }
}
