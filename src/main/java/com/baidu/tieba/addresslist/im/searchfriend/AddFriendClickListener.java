/*
 * Handles taps on an add button in a recommended-user row. When the tapped view's tag is a
 * FriendUser, it logs that user's stat key. It then posts command 2002001 through the shared
 * MessageManager, carrying an AddFriendActivityConfig built from the user's id, name, portrait,
 * stat key and source.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AddFriendActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.addresslist.im.searchfriend.data.FriendUser;

class AddFriendClickListener implements View.OnClickListener {
    final SearchFriendAdapter adapter;

    AddFriendClickListener(SearchFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The adapter sets the tag on each bind, so the current row's user is read here; a null
        // tag or any other type is ignored.
        if (v.getTag() instanceof FriendUser) {
            FriendUser user = (FriendUser) v.getTag();
            TiebaStatic.log(user.getStatKey());
            // The numeric user id is passed as its decimal string, and the source comes from the
            // user object itself.
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new AddFriendActivityConfig(this.adapter.activity.getPageContext().getPageActivity(), String.valueOf(user.getUserId()), user.getName(), user.getPortrait(), null, false, user.getStatKey(), user.getFrom())));
        }
    }
}
