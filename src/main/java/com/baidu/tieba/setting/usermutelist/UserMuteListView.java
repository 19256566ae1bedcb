/*
 * Sets up the muted-users screen's layout on the activity, with a back button, a title and a list.
 * The list falls back to a text view when empty. Callers switch that text between the
 * network-error and no-data messages.
 */
package com.baidu.tieba.setting.usermutelist;

import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/**
 * The muted-users screen: a list under the navigation bar, and a text in its place when the list
 * is empty or cannot be loaded.
 */
public class UserMuteListView {
    private final BdListView listView;
    private final TextView emptyView;

    public UserMuteListView(UserMuteListActivity activity, UserMuteListAdapter adapter) {
        // Must run first: every findViewById below searches this layout.
        activity.setContentView(R.layout.user_mute_list_activity);
        NavigationBar navigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        navigationBar.setTitleText(activity.getString(R.string.mute_list_title));
        this.listView = (BdListView) activity.findViewById(R.id.mute_list);
        this.emptyView = (TextView) activity.findViewById(R.id.mute_list_empty);
        // The list itself shows emptyView whenever its adapter has no rows, so the two show
        // methods only change that view's text.
        this.listView.setEmptyView(this.emptyView);
    }

    public BdListView getListView() {
        return this.listView;
    }

    public void showNetworkError() {
        this.emptyView.setText(R.string.neterror);
    }

    public void showNoData() {
        this.emptyView.setText(R.string.mute_list_empty);
    }
}
