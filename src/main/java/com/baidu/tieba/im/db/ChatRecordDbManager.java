package com.baidu.tieba.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's chat records in the IM database: the personal chats' by the other user's
 * id, and the messages of the groups' and official bars' chats by their group.
 */
public class ChatRecordDbManager {
    private static ChatRecordDbManager instance;
    private final ImDbHelper helper = new ImDbHelper(TbadkCoreApplication.getInst());

    /**
     * This is synchronized so that two threads cannot each create a manager; all callers share one
     * manager and one database helper.
     */
    public static synchronized ChatRecordDbManager getInstance() {
        if (instance == null) {
            instance = new ChatRecordDbManager();
        }
        return instance;
    }

    /**
     * With nobody signed in, "" is used instead, because a selection argument cannot be null. Rows
     * written then are only found again while nobody is signed in.
     */
    private static String account() {
        String account = TbadkCoreApplication.getCurrentAccount();
        return account == null ? "" : account;
    }

    /** Deletes every record of the chat with the given user. */
    public void deleteChatRecords(String uid) {
        // Only the signed-in account's records with this user are deleted.
        this.helper.getWritableDatabase().delete("tb_chat_record", "account = ? AND uid = ?", new String[]{account(), uid});
    }

    /** Keeps a message of a group's or bar's chat; one with the same id is replaced. */
    public void saveGroupChatMessage(GroupChatMessage message) {
        ContentValues row = new ContentValues();
        row.put("account", account());
        row.put("gtype", message.getGroupType());
        row.put("gid", message.getGroupId());
        row.put("msg_id", message.getMsgId());
        row.put("msg_type", message.getMsgType());
        row.put("content", message.getContent());
        UserData user = message.getUserInfo();
        // Without user info the uid, uname and portrait columns are left unset. When reading, a
        // null uid means the message has no user.
        if (user != null) {
            row.put("uid", user.getUserId());
            row.put("uname", user.getUserName());
            row.put("portrait", user.getPortrait());
        }
        row.put("time", message.getTime());
        // A REPLACE deletes the old row and inserts this one. Any column not put here falls back
        // to its default instead of keeping its old value; for example, a message saved again
        // without user info loses its uid.
        this.helper.getWritableDatabase().insertWithOnConflict("tb_group_chat_record", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The kept messages of a group's or bar's chat, oldest first; they count as sent. */
    public List<ChatMessage> getGroupChatMessages(int groupType, long groupId) {
        List<ChatMessage> messages = new ArrayList<>();
        // The try-with-resources block closes the cursor even if a row fails to read.
        try (Cursor cursor = this.helper.getWritableDatabase().query("tb_group_chat_record",
                new String[]{"msg_id", "msg_type", "content", "uid", "uname", "portrait", "time"}, "account = ? AND gtype = ? AND gid = ?",
                new String[]{account(), String.valueOf(groupType), String.valueOf(groupId)}, null, null, "time, msg_id")) {
            while (cursor.moveToNext()) {
                // The group type and id come from the arguments, not from the row.
                GroupChatMessage message = new GroupChatMessage(groupType, groupId);
                // The column indices 0 to 6 follow the order of the projection above; change both
                // together.
                message.setMsgId(cursor.getLong(0));
                message.setMsgType(cursor.getInt(1));
                message.setContent(cursor.getString(2));
                if (cursor.getString(3) != null) {
                    UserData user = new UserData();
                    user.setUserId(cursor.getString(3));
                    user.setUserName(cursor.getString(4));
                    user.setPortrait(cursor.getString(5));
                    message.setUserInfo(user);
                }
                message.setTime(cursor.getLong(6));
                message.getLocalData().setStatus(3);
                messages.add(message);
            }
        }
        return messages;
    }
}
