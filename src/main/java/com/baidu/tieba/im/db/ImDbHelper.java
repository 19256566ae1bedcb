package com.baidu.tieba.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM database, im.db: the groups the user is in (tb_group_info), the group notices the IM
 * server pushed (tb_group_news), the personal chats' records (tb_chat_record) and the messages of
 * the groups' and official bars' chats (tb_group_chat_record), each row under the account it
 * belongs to.
 */
class ImDbHelper extends SQLiteOpenHelper {
    ImDbHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the version without upgrade steps leaves
        // existing tables as they are.
        super(context, "im.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite keys hold each account's rows apart and let CONFLICT_REPLACE saves replace
        // by id.
        db.execSQL("CREATE TABLE tb_group_info (account TEXT NOT NULL, gid TEXT NOT NULL, name TEXT, portrait TEXT,"
                + " PRIMARY KEY (account, gid))");
        db.execSQL("CREATE TABLE tb_group_news (account TEXT NOT NULL, notice_id TEXT NOT NULL, cmd TEXT, content TEXT,"
                + " time INTEGER, ext TEXT, PRIMARY KEY (account, notice_id))");
        // This table has no primary key, so identical rows are all kept.
        db.execSQL("CREATE TABLE tb_chat_record (account TEXT NOT NULL, uid TEXT NOT NULL, msg_id INTEGER, content TEXT,"
                + " time INTEGER)");
        // A message is identified by account, chat kind, chat id and message id together.
        db.execSQL("CREATE TABLE tb_group_chat_record (account TEXT NOT NULL, gtype INTEGER, gid INTEGER, msg_id INTEGER,"
                + " msg_type INTEGER, content TEXT, uid TEXT, uname TEXT, portrait TEXT, time INTEGER,"
                + " PRIMARY KEY (account, gtype, gid, msg_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
