/*
 * Handles the add button on a similar-user row. It logs the tagged FriendUser's stat key and posts
 * command 2002001 with an AddFriendActivityConfig. Id, name, portrait and stat key come from the
 * user on the clicked view's tag, while the source comes from the SimilarFriendItem given to the
 * constructor.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AddFriendActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.addresslist.im.searchfriend.data.FriendUser;
import com.baidu.tieba.addresslist.im.searchfriend.data.SimilarFriendItem;

class SimilarAddFriendClickListener implements View.OnClickListener {
    final SearchFriendAdapter adapter;
    /**
     * Fixed when the listener is created; only its source value is used, while the user is read
     * from the clicked view's tag at click time.
     */
    private final SimilarFriendItem similarItem;

    SimilarAddFriendClickListener(SearchFriendAdapter adapter, SimilarFriendItem item) {
        this.adapter = adapter;
        this.similarItem = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getTag() instanceof FriendUser) {
            FriendUser user = (FriendUser) v.getTag();
            TiebaStatic.log(user.getStatKey());
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new AddFriendActivityConfig(this.adapter.activity.getPageContext().getPageActivity(), String.valueOf(user.getUserId()), user.getName(), user.getPortrait(), null, false, user.getStatKey(), this.similarItem.getFrom())));
        }
    }
}
