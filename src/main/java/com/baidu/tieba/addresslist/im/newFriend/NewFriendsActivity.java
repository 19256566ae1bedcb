package com.baidu.tieba.addresslist.im.newFriend;

import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.newFriends.RequestAddFriendMessage;
import com.baidu.tbadk.newFriends.RequestPassFriendMessage;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.FriendData;

/**
 * The new-friends screen: the stored friend requests, newest first, with an add or pass button
 * on those the user can act on. The first visit of an account fetches its requests from the
 * server; later visits show the stored ones. Opening or pulling the list marks them seen; a
 * long press deletes one.
 */
public class NewFriendsActivity extends BaseActivity<NewFriendsActivity> {
    NewFriendsView friendsView;
    String settingKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.friendsView = new NewFriendsView(this);
        // The fetched flag is per account, e.g. account 123 uses new_friends_fetched_123; a null
        // account gives a key ending in null.
        this.settingKey = "new_friends_fetched_" + TbadkCoreApplication.getCurrentAccount();
        // The listeners are registered before the fetch or refresh starts.
        registerListener(new FriendUpdateListener(this, ResponseNewFriendUpdateUiMsg.CMD));
        registerListener(new PassFriendResponseListener(this, RequestPassFriendMessage.CMD));
        // The flag defaults to false, so the first visit of an account fetches from the server;
        // once it is true, only the stored records are shown.
        if (TbadkSettings.getInst().loadBoolean(this.settingKey, false)) {
            refreshList();
        } else {
            new FriendActionTask(getPageContext()).start(new NewFriendsActionCallback(this));
        }
    }

    /** Adds the records the user has not seen yet to the top of the list. */
    void loadNewFriends() {
        TaskRunner.execute(new LoadFriendsTask(this), new LoadFriendsCallback(this));
    }

    /** Shows the stored records again. */
    void reloadFriends() {
        TaskRunner.execute(new LoadCachedFriendsTask(this), new ShowFriendsCallback(this));
    }

    /** Marks every record seen and shows them all. */
    void refreshList() {
        TaskRunner.execute(new RefreshFriendsTask(this), new RefreshFriendsCallback(this));
    }

    /** Sent outside the page, so the records are updated even when the screen closes first. */
    void addFriend(FriendData friend) {
        MessageManager.getInstance().sendMessage(new RequestAddFriendMessage(friend.getId(), getString(R.string.add_friend_default_message)));
    }

    void passFriend(FriendData friend) {
        // Like addFriend, this is sent through the global manager rather than the page.
        MessageManager.getInstance().sendMessage(new RequestPassFriendMessage(friend.getId()));
    }

    void deleteFriend(FriendData friend) {
        TaskRunner.execute(new AgreeFriendTask(this, friend), new AgreeFriendCallback(this, friend));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.friendsView.onChangeSkinType(this, skinType);
    }
}
