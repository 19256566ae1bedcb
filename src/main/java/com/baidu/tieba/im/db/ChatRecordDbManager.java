package com.baidu.tieba.im.db;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The signed-in user's personal chat records in the IM database, by the other user's id.
 */
public class ChatRecordDbManager {
    private static ChatRecordDbManager instance;
    private final ImDbHelper helper = new ImDbHelper(TbadkCoreApplication.getInst());

    public static synchronized ChatRecordDbManager getInstance() {
        if (instance == null) {
            instance = new ChatRecordDbManager();
        }
        return instance;
    }

    /** Deletes every record of the chat with the given user. */
    public void deleteChatRecords(String uid) {
        String account = TbadkCoreApplication.getCurrentAccount();
        this.helper.getWritableDatabase().delete("tb_chat_record", "account = ? AND uid = ?", new String[]{account == null ? "" : account, uid});
    }
}
