/*
 * Builds the new-friends screen's views from the activity's layout and routes user input back to
 * the activity. The back button finishes it, pulling the list goes to PullRefreshListener, item
 * buttons go to NewFriendActionListener, and a long press on a request goes to deleteFriend. Each
 * data setter changes the adapter and then notifies it, so every call redraws the list.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.FriendData;

import java.util.List;

/**
 * The views of the new-friends screen: a navigation bar and the pull-to-refresh list of
 * requests.
 */
class NewFriendsView {
    private final NavigationBar navigationBar;
    private final BdListView listView;
    private final PullRefreshView pullRefreshView;
    private final FriendsAdapter adapter;

    NewFriendsView(NewFriendsActivity activity) {
        activity.setContentView(R.layout.new_friends_activity);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, v -> activity.finish());
        this.navigationBar.setTitleText(R.string.new_friends);
        this.listView = (BdListView) activity.findViewById(R.id.new_friends_list);
        this.pullRefreshView = new PullRefreshView(activity.getPageContext());
        this.pullRefreshView.setOnRefreshListener(new PullRefreshListener(activity));
        this.listView.setPullRefresh(this.pullRefreshView);
        this.adapter = new FriendsAdapter(activity);
        this.adapter.setActionListener(new NewFriendActionListener(activity));
        this.listView.setAdapter(this.adapter);
        // The empty view is shown in place of the list while the adapter has no rows.
        this.listView.setEmptyView(activity.findViewById(R.id.new_friends_empty));
        this.listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Object friend = parent.getItemAtPosition(position);
            // Only FriendData items are passed on for deletion; other items are ignored.
            if (friend instanceof FriendData) {
                activity.deleteFriend((FriendData) friend);
            }
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    public FriendsAdapter getAdapter() {
        return this.adapter;
    }

    public void setData(List<FriendData> list) {
        this.adapter.setData(list);
        // Each adapter change must be followed by notifyDataSetChanged, or the list keeps showing
        // the old rows.
        this.adapter.notifyDataSetChanged();
    }

    public void addFriends(List<FriendData> list) {
        this.adapter.addFriends(list);
        this.adapter.notifyDataSetChanged();
    }

    public void removeFriend(FriendData friend) {
        this.adapter.removeFriend(friend);
        this.adapter.notifyDataSetChanged();
    }

    public void completePullRefresh() {
        // Ends the pull-refresh animation; call it once the refreshed data has been set.
        this.listView.stopPullRefresh();
    }

    void onChangeSkinType(NewFriendsActivity activity, int skinType) {
        this.navigationBar.onChangeSkinType(activity.getPageContext(), skinType);
        this.pullRefreshView.onChangeSkinType(skinType);
        // The rows are redrawn so the item views pick up the new skin.
        this.adapter.notifyDataSetChanged();
    }
}
