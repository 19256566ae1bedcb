/*
 * Decodes the IM server's pull reply and routes what it holds. decodeInBackGround stores chat
 * messages in the IM database and collects them for getChatMessages(). It stores each system-group
 * message as a notice. afterDispatchInBackGround then sends each notice to its listeners by its
 * cmd. The two methods share the chatMessages and notices lists, so decoding must come first.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendDbManagerStatic;
import com.baidu.tieba.im.data.FriendData;
import com.baidu.tieba.im.db.ChatRecordDbManager;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.pushNotify.PushNotifyManager;
import com.baidu.tieba.live.livenotify.LiveNotifyModel;
import com.squareup.wire.Wire;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import protobuf.ChatMsgInfo;
import protobuf.PullMsg.PullMsgResIdl;

/**
 * The messages the IM server has for the user (202006): the reply to RequestPullMessage, or pushed
 * (sequence 0). The messages of chats are kept in the IM database by chat, for the open chat to
 * show. Those of the system groups are notices: kept in tb_group_news under their command, then
 * handed to the screens: "live_notify" to the live notices (2001167, and their system group is
 * kept for their deletion), "live_event" to the live rooms (2001166), "new_friend" and
 * "delete_friend" to the new-friend records (2001176, 2001175), any other to the group screens
 * (PushMessage).
 */
public class ResponsePullMessage extends SocketResponsedMessage {
    public static final int CMD = 202006;
    /**
     * Filled only in decodeInBackGround; chat screens read it through getChatMessages().
     */
    private final List<GroupChatMessage> chatMessages = new ArrayList<>();
    /**
     * Notices saved during decoding, kept so afterDispatchInBackGround can route them.
     */
    private final List<GroupNewsPojo> notices = new ArrayList<>();

    public ResponsePullMessage() {
        super(CMD);
    }

    public List<GroupChatMessage> getChatMessages() {
        return this.chatMessages;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Malformed bytes make parseFrom throw, and the exception goes up to the caller.
        PullMsgResIdl res = new Wire(new Class[0]).parseFrom(bytes, PullMsgResIdl.class);
        // The error is recorded, but any data the reply also holds is still decoded below.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data == null) {
            return;
        }
        for (ChatMsgInfo info : res.data.msgs) {
            GroupChatMessage message = GroupChatMessage.from(info);
            // Every message outside the system group is saved and shown as chat; only the system
            // group becomes notices.
            if (message.getGroupType() != GroupChatMessage.GROUP_TYPE_SYSTEM) {
                ChatRecordDbManager.getInstance().saveGroupChatMessage(message);
                this.chatMessages.add(message);
                continue;
            }
            // The notice's id is the message's id times 100, as their deletion reads it back.
            GroupNewsPojo notice = new GroupNewsPojo(String.valueOf(message.getMsgId() * 100), json(message.getContent()).optString("cmd"),
                    message.getContent(), message.getTime());
            GroupDbManager.getInstance().saveNews(notice);
            if (LiveNotifyModel.CMD.equals(notice.getCmd())) {
                // Only live notices record their group id, so that group can be found again when
                // they are deleted.
                PushNotifyManager.getInstance().setLiveNotifyGroupId(String.valueOf(message.getGroupId()));
            }
            this.notices.add(notice);
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] bytes) {
        MessageManager manager = MessageManager.getInstance();
        // Live notices are gathered and sent once as a single list; every other notice is sent on
        // its own as it comes.
        List<GroupNewsPojo> liveNotices = new ArrayList<>();
        for (GroupNewsPojo notice : this.notices) {
            JSONObject content = json(notice.getContent());
            switch (notice.getCmd()) {
                case LiveNotifyModel.CMD:
                    liveNotices.add(notice);
                    break;
                case "live_event":
                    manager.dispatchResponsedMessage(new LiveChatRoomEventResponseMessage(notice.getContent()));
                    break;
                case "new_friend":
                    // The content JSON is parsed into a FriendData and sent as the data of a
                    // custom message.
                    manager.dispatchResponsedMessage(new CustomResponsedMessage<>(NewFriendDbManagerStatic.CMD_NEW_FRIEND_NOTICE, FriendData.parse(content)));
                    break;
                case "delete_friend":
                    // A missing user_id is sent as 0, since optLong defaults to 0.
                    manager.dispatchResponsedMessage(new CustomResponsedMessage<>(NewFriendDbManagerStatic.CMD_FRIEND_DELETED, content.optLong("user_id")));
                    break;
                default:
                    // Any other cmd, including the empty one, reaches the group screens as a
                    // PushMessage.
                    manager.dispatchResponsedMessage(new PushMessage(notice));
            }
        }
        // No live message is sent when the reply held no live notices.
        if (!liveNotices.isEmpty()) {
            manager.dispatchResponsedMessage(new CustomResponsedMessage<>(2001167, liveNotices));
        }
    }

    /** The notice's content; empty when it is no JSON object. */
    private static JSONObject json(String content) {
        // Null content or text that is not a JSON object both give an empty object, so callers
        // never get null.
        try {
            return new JSONObject(content);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
