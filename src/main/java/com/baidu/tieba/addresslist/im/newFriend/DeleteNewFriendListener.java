package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.util.TaskRunner;

/**
 * Hears that a friend is gone (the message's data is the user's id): the user's new-friend record
 * and chat records are deleted, then code 1 is dispatched.
 */
class DeleteNewFriendListener extends CustomMessageListener {
    DeleteNewFriendListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // Any other data type, an Integer id included, is ignored; the id must come as a Long.
        if (message != null && message.getData() instanceof Long) {
            long id = (Long) message.getData();
            // The delete runs off the UI thread; the callback then reports it with the same id.
            TaskRunner.execute(new DeleteNewFriendWithHistoryTask(this, id), new PassedNewFriendUiCallback(this, id));
        }
    }
}
