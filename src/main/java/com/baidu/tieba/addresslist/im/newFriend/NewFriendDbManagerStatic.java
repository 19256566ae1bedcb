package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.newFriends.RequestAddFriendMessage;
import com.baidu.tbadk.newFriends.RequestNewFriendActionLocalMessage;
import com.baidu.tbadk.newFriends.RequestPassFriendMessage;
import com.baidu.tbadk.newFriends.ResponseAddFriendMessage;
import com.baidu.tbadk.newFriends.ResponseNewFriendDataMessage;
import com.baidu.tbadk.newFriends.ResponsePassFriendMessage;
import com.baidu.tbadk.task.TbSocketMessageTask;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.im.data.FriendData;

/**
 * Keeps the new-friend records in step for the whole app: the add and pass friend socket
 * commands and their replies, possible new friends (2001173), friends who are gone
 * (CMD_FRIEND_DELETED, data the user id), the record lookup task (2001174) and the new-friend
 * notices of the IM server (CMD_NEW_FRIEND_NOTICE, data a FriendData whose status says what
 * happened).
 */
public class NewFriendDbManagerStatic {
    public static final int CMD_FRIEND_DELETED = 2001175;
    public static final int CMD_NEW_FRIEND_NOTICE = 2001176;

    static {
        // Runs once, when the class is initialized.
        MessageManager manager = MessageManager.getInstance();
        // Add and pass go over the socket; each reply is decoded into its response class and heard
        // by the listener registered below for the same command.
        TbSocketMessageTask addTask = new TbSocketMessageTask(RequestAddFriendMessage.CMD);
        addTask.setResponsedClass(ResponseAddFriendMessage.class);
        manager.registerTask(addTask);
        TbSocketMessageTask passTask = new TbSocketMessageTask(RequestPassFriendMessage.CMD);
        passTask.setResponsedClass(ResponsePassFriendMessage.class);
        manager.registerTask(passTask);
        manager.registerListener(new AddFriendResponseListener(RequestAddFriendMessage.CMD));
        manager.registerListener(new PassFriendResponseListener2(RequestPassFriendMessage.CMD));
        manager.registerListener(new NewFriendActionListener2(RequestNewFriendActionLocalMessage.CMD));
        manager.registerListener(new DeleteNewFriendListener(CMD_FRIEND_DELETED));
        // The record lookup is a custom task answered in the app, not a network request.
        manager.registerTask(new CustomMessageTask(ResponseNewFriendDataMessage.CMD, new NewFriendDataTask()));
        // An instance is made only to hold the notice listener; onNotice passes it to the tasks as
        // their owner.
        manager.registerListener(new NewFriendDbManagerStatic().noticeListener);
    }

    private final CustomMessageListener noticeListener = new CustomMessageListener(CMD_NEW_FRIEND_NOTICE) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // Notices without a FriendData are dropped.
            if (message == null || !(message.getData() instanceof FriendData)) {
                return;
            }
            onNotice((FriendData) message.getData());
        }
    };

    private void onNotice(FriendData friend) {
        long id = friend.getId();
        // Every notice makes its record unseen, whatever its status.
        friend.setReadFlag(0);
        if (friend.getStatus() == 1) {
            // another user asks to be friends
            TaskRunner.execute(new PersistNewFriendTask(this, friend), new AcceptedNewFriendUiCallback(this, id));
        } else if (friend.getStatus() == 4) {
            // the other user passed the user's request
            TaskRunner.execute(new SaveNewFriendRecordTask(this, friend), new FailedNewFriendUiCallback(this, id));
        } else if (friend.getStatus() < 0) {
            // the request was withdrawn
            TaskRunner.execute(new DeleteNewFriendTask(this, id), new RemovedNewFriendUiCallback(this, id));
        } else {
            // Any other status, 0, 2 and 3 included, takes this branch and the record is stored as
            // it came.
            TaskRunner.execute(new StoreNewFriendTask(this, friend), new EmptyNewFriendCallback(this));
        }
    }
}
