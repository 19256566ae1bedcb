/*
 * Opens the tapped author's profile by sending a CustomMessage through MessageManager. The message
 * carries a PersonInfoActivityConfig built from the activity, the author's user id and display
 * name, and the "friend" tag. getItemView creates one instance per row bind, holding that row's
 * thread.
 */
package com.baidu.tieba.friendFeed;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;

class PersonInfoClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    private final FriendFeedThreadData threadData;

    PersonInfoClickListener(FriendFeedAdapter adapter, FriendFeedThreadData threadData) {
        this.adapter = adapter;
        this.threadData = threadData;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.adapter.activity.getPageContext().getPageActivity(), this.threadData.getAuthor().getUserId(), this.threadData.getAuthor().getName_show(), "friend")));
    }
}
