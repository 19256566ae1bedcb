/*
 * Handles a tap on the feed list. The item at the tapped position is looked up through the parent,
 * and only a FriendFeedThreadData item reacts, so other rows do nothing. The thread's id is first
 * added to the read history, and then message 2004001 asks for the thread screen with the thread's
 * tid and the source friendfeed.
 */
package com.baidu.tieba.friendFeed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;

/** A tap on a thread row opens the thread (2004001) and marks it read. */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FriendFeedActivity activity;

    ItemClickListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof FriendFeedThreadData) {
            FriendFeedThreadData thread = (FriendFeedThreadData) item;
            TbadkCoreApplication.getInst().getReadThreadHistory().addReadThread(thread.getId());
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2004001,
                    new PbActivityConfig(this.activity.getPageContext().getPageActivity()).createNormalCfg(thread.getTid(), "friendfeed")));
        }
    }
}
