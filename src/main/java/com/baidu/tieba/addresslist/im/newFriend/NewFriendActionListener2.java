/*
 * Listens for local new-friend action messages. It passes the id, content and st_type to
 * NewFriendsActionHelper, then queues a save of a FriendData built from the message's id, name,
 * portrait and content, with status 0 and read flag 0. The save runs through
 * SaveNewFriendIfAbsentTask with no UI callback, so an existing record for that id is left
 * untouched and no UI message follows.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.newFriends.NewFriendsActionHelper;
import com.baidu.tbadk.newFriends.RequestNewFriendActionLocalMessage;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.im.data.FriendData;

class NewFriendActionListener2 extends CustomMessageListener {
    NewFriendActionListener2(int i) {
        super(i);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // The command check guards the cast: only messages with command 2001173 are treated as
        // RequestNewFriendActionLocalMessage.
        if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2001173) {
            RequestNewFriendActionLocalMessage requestNewFriendActionLocalMessage = (RequestNewFriendActionLocalMessage) customResponsedMessage;
            long id = requestNewFriendActionLocalMessage.getId();
            String name = requestNewFriendActionLocalMessage.getName();
            String portrait = requestNewFriendActionLocalMessage.getPortrait();
            String content = requestNewFriendActionLocalMessage.getContent();
            String st_type = requestNewFriendActionLocalMessage.getSt_type();
            NewFriendsActionHelper actionHelper = NewFriendsActionHelper.getInstance();
            // The helper gets the action even when a record for this id already exists, because
            // the presence check happens only later, inside the background task.
            actionHelper.onNewFriendAction(id, content, st_type);
            FriendData friendData = new FriendData();
            friendData.setId(id);
            friendData.setName(name);
            friendData.setStatus(0);
            friendData.setPortrait(portrait);
            friendData.setContent(content);
            friendData.setReadFlag(0);
            TaskRunner.execute(new SaveNewFriendIfAbsentTask(this, id, friendData), null);
        }
    }
}
