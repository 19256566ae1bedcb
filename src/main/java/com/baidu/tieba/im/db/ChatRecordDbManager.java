package com.baidu.tieba.im.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The signed-in user's personal chat records, kept in a database table by the other user's id.
 */
public class ChatRecordDbManager {
    private static ChatRecordDbManager instance;
    private final TbadkCoreApplication app;
    private final SQLiteOpenHelper helper;

    private ChatRecordDbManager(TbadkCoreApplication app) {
        this.app = app;
        this.helper = new SQLiteOpenHelper(app, "chat_records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE chat_record (owner TEXT NOT NULL, uid TEXT NOT NULL, msg_id INTEGER, content TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized ChatRecordDbManager getInstance() {
        if (instance == null || instance.app != TbadkCoreApplication.getInst()) {
            instance = new ChatRecordDbManager(TbadkCoreApplication.getInst());
        }
        return instance;
    }

    /** Deletes every record of the chat with the given user. */
    public void deleteChatRecords(String uid) {
        String owner = TbadkCoreApplication.getCurrentAccount();
        this.helper.getWritableDatabase().delete("chat_record", "owner = ? AND uid = ?", new String[]{owner == null ? "" : owner, uid});
    }
}
