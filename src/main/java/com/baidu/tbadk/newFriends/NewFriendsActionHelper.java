package com.baidu.tbadk.newFriends;

import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;

/** Counts the possible new friends shown to the user, by where they came from. */
public class NewFriendsActionHelper {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final NewFriendsActionHelper INSTANCE = new NewFriendsActionHelper();

    public static NewFriendsActionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Logs one new_friend_action event with the friend id and the statistics type.
     */
    public void onNewFriendAction(long id, String content, String stType) {
        TiebaStatic.log(new StatisticItem("new_friend_action").param("friend_id", id).param("st_type", stType));
    }
}
