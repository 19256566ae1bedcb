/*
 * Builds the team page's UI and switches between the member list and an empty view. The
 * constructor inflates the layout, sets it as the activity's content, sets up the navigation bar
 * with a title and a back button, and attaches the list adapter. setData records whether the
 * latest data was empty. It then either shows the empty view or hands the data to the adapter, and
 * isEmpty later reports that record to the load callback.
 */
package com.baidu.tieba.forumMember.bawu;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.ResourceIds;

import java.util.ArrayList;

public class BawuTeamPageView {
    private BawuTeamInfoActivity activity;
    private BawuTeamListAdapter adapter;
    /**
     * True when the last setData call got null or no rows.
     */
    private boolean hasNoData = false;
    private NavigationBar mNavigationBar;
    private BdListView mListView;
    private View mRoot;
    private NoNetworkView noNetworkView;
    private View rootView;

    public BawuTeamPageView(BawuTeamInfoActivity activity) {
        this.activity = activity;
        // Inflated with no parent and then set as the whole content view.
        this.mRoot = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(ResourceIds.layout.bawu_team_info_activity_layout, null);
        this.activity.setContentView(this.mRoot);
        this.rootView = this.mRoot.findViewById(ResourceIds.id.root_bawu_team_info);
        this.mNavigationBar = (NavigationBar) this.mRoot.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(ResourceIds.string.bawu_manager_team);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.noNetworkView = (NoNetworkView) this.mRoot.findViewById(ResourceIds.id.view_no_network);
        this.mListView = (BdListView) this.mRoot.findViewById(ResourceIds.id.listview_bawu_team_info);
        this.adapter = new BawuTeamListAdapter(this.activity.getPageContext());
        this.mListView.setAdapter(this.adapter);
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setData(ArrayList<BawuListItem> data, boolean showEmptyView) {
        if (data != null && data.size() > 0) {
            this.hasNoData = false;
        } else {
            this.hasNoData = true;
        }
        // When showEmptyView is false, even empty or null data goes to the adapter and the list
        // stays visible.
        if (showEmptyView && this.hasNoData) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        // Null data leaves the adapter with zero rows.
        this.adapter.setItems(data);
        this.adapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return this.hasNoData;
    }

    public void onChangeSkinType(int i) {
        // Skin type 1 selects night mode; any other value selects day mode.
        this.activity.getLayoutMode().setNightMode(i == 1);
        this.activity.getLayoutMode().onModeChanged(this.mRoot);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), i);
        this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), i);
    }

    public void showEmptyView() {
        // The list is gone, so the refresh view takes its space.
        this.mListView.setVisibility(View.GONE);
        String noData = this.activity.getPageContext().getResources().getString(ResourceIds.string.no_data_text);
        // The refresh view is placed over mRoot, with the no_data_text message.
        this.activity.showNetRefreshView(this.mRoot, noData, true);
    }

    public void hideEmptyView() {
        // Clears any refresh view first so that it doesn't cover the list again.
        this.activity.hideNetRefreshView(this.mRoot);
        this.mListView.setVisibility(View.VISIBLE);
    }

    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener listener) {
        this.noNetworkView.addNetworkChangeListener(listener);
    }
}
