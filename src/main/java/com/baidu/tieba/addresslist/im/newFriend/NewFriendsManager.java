/*
 * Stores new-friend records in the SQLite table new_friend, keyed by the signed-in account (owner)
 * and the other user's id, so each account sees only its own rows. Every read goes through query,
 * which adds the owner filter and orders by rowid, highest first. saveFriend rewrites a whole row,
 * while updateFriend changes only status and read_flag. The unread count is the number of this
 * owner's rows with read_flag 0.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.data.FriendData;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's new-friend records, kept in a database table: one row per other user,
 * newest change first.
 */
public class NewFriendsManager {
    private static NewFriendsManager instance;
    private final TbadkCoreApplication app;
    private final SQLiteOpenHelper helper;

    private NewFriendsManager(TbadkCoreApplication app) {
        this.app = app;
        this.helper = new SQLiteOpenHelper(app, "new_friends.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE new_friend (owner TEXT NOT NULL, id INTEGER NOT NULL, name TEXT, portrait TEXT,"
                        + " content TEXT, status INTEGER, read_flag INTEGER, PRIMARY KEY (owner, id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized NewFriendsManager getInstance() {
        // The singleton is rebuilt whenever the application object differs from the one it was
        // built with, so the database helper is created on the current application.
        if (instance == null || instance.app != TbadkCoreApplication.getInst()) {
            instance = new NewFriendsManager(TbadkCoreApplication.getInst());
        }
        return instance;
    }

    private static String owner() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // A null account maps to an empty owner value, which keeps the NOT NULL owner column and
        // the bound query argument non-null.
        return account == null ? "" : account;
    }

    private List<FriendData> query(String where, String... args) {
        List<FriendData> list = new ArrayList<>();
        // The owner is the first bound argument, so where must start with " AND" and its
        // placeholders follow; getFriend(42) gives the selection "owner = ? AND id = ?" with the
        // arguments [owner, "42"].
        String[] all = new String[args.length + 1];
        all[0] = owner();
        System.arraycopy(args, 0, all, 1, args.length);
        // Ordering by rowid descending puts the latest inserted rows first. A saveFriend conflict
        // replace deletes the old row and inserts a new one with a new rowid, which normally moves
        // that user to the top, while updateFriend keeps the row where it is.
        Cursor cursor = this.helper.getReadableDatabase().query("new_friend", null, "owner = ?" + where, all, null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                FriendData friend = new FriendData();
                friend.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                friend.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                friend.setPortrait(cursor.getString(cursor.getColumnIndexOrThrow("portrait")));
                friend.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                friend.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                friend.setReadFlag(cursor.getInt(cursor.getColumnIndexOrThrow("read_flag")));
                list.add(friend);
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws.
            cursor.close();
        }
        return list;
    }

    /** Every record, newest first. */
    public List<FriendData> getFriendsList() {
        return query("");
    }

    /** The records the user has not seen yet. */
    public List<FriendData> getNewFriendsList() {
        return query(" AND read_flag = 0");
    }

    public int getUnreadCount() {
        // Counts by loading every unread row in full.
        return getNewFriendsList().size();
    }

    /** Marks every record as seen. */
    public void updateFriends() {
        ContentValues values = new ContentValues();
        values.put("read_flag", 1);
        // Clears the unread state for this owner only; other accounts' rows keep their flags.
        this.helper.getWritableDatabase().update("new_friend", values, "owner = ?", new String[]{owner()});
    }

    public FriendData getFriend(long id) {
        List<FriendData> list = query(" AND id = ?", String.valueOf(id));
        // The (owner, id) primary key allows at most one match, so the first row is the record, or
        // null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    public FriendData getFriendById(Long id) {
        return id == null ? null : getFriend(id);
    }

    public boolean containsFriend(long id) {
        return getFriend(id) != null;
    }

    /** Writes the whole record, in place of any record of the same user. */
    public void saveFriend(FriendData friend) {
        ContentValues values = new ContentValues();
        values.put("owner", owner());
        values.put("id", friend.getId());
        values.put("name", friend.getName());
        values.put("portrait", friend.getPortrait());
        values.put("content", friend.getContent());
        values.put("status", friend.getStatus());
        values.put("read_flag", friend.getReadFlag());
        // CONFLICT_REPLACE makes this an upsert on (owner, id).
        this.helper.getWritableDatabase().insertWithOnConflict("new_friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Changes only the status and read flag of the stored record. */
    public void updateFriend(FriendData friend) {
        ContentValues values = new ContentValues();
        values.put("status", friend.getStatus());
        values.put("read_flag", friend.getReadFlag());
        // If there is no stored row for this owner and id, nothing is written; this never inserts.
        this.helper.getWritableDatabase().update("new_friend", values, "owner = ? AND id = ?",
                new String[]{owner(), String.valueOf(friend.getId())});
    }

    public void deleteFriend(long id) {
        removeFriendById(id);
    }

    /** Whether a record was there to delete. */
    public Boolean removeFriendById(long id) {
        // delete returns the number of rows removed, which is at most one because of the primary
        // key.
        return this.helper.getWritableDatabase().delete("new_friend", "owner = ? AND id = ?",
                new String[]{owner(), String.valueOf(id)}) > 0;
    }
}
