/*
 * Reads and writes the signed-in account's rows in two tables of the IM database: tb_group_info
 * and tb_group_news. Each method runs one statement through the one shared helper, and nothing is
 * cached in memory, so a save shows in the next read. Each query, delete and save is filtered or
 * keyed by the current account. Saves replace any row with the same primary key, (account, gid) or
 * (account, notice_id), instead of adding a second row.
 */
package com.baidu.tieba.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;

import java.util.LinkedList;

/**
 * The signed-in user's part of the IM database: the groups they are in, and the group notices
 * pushed to them.
 */
public class GroupDbManager {
    /**
     * Created lazily under the class lock by getInstance, so all callers share one helper.
     */
    private static GroupDbManager instance;
    private final ImDbHelper helper = new ImDbHelper(TbadkCoreApplication.getInst());

    public static synchronized GroupDbManager getInstance() {
        if (instance == null) {
            instance = new GroupDbManager();
        }
        return instance;
    }

    /**
     * Android rejects null selection arguments, so a signed-out user maps to the empty account and
     * the queries do not fail.
     */
    private static String account() {
        String account = TbadkCoreApplication.getCurrentAccount();
        return account == null ? "" : account;
    }

    /**
     * SQLiteOpenHelper keeps the opened database, so calling this for each statement reuses it;
     * the first call creates the tables.
     */
    private SQLiteDatabase db() {
        return this.helper.getWritableDatabase();
    }

    public boolean containsGroup(String gid) {
        try (Cursor cursor = db().query("tb_group_info", new String[]{"gid"}, "account = ? AND gid = ?",
                new String[]{account(), gid}, null, null, null)) {
            // True when at least one row matched; try-with-resources closes the cursor either way.
            return cursor.moveToFirst();
        }
    }

    public void saveGroup(GroupInfoData group) {
        ContentValues row = new ContentValues();
        row.put("account", account());
        row.put("gid", String.valueOf(group.getGroupId()));
        row.put("name", group.getName());
        row.put("portrait", group.getPortrait());
        // Saving a group already kept for this account overwrites its name and portrait.
        db().insertWithOnConflict("tb_group_info", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteGroup(String gid) {
        db().delete("tb_group_info", "account = ? AND gid = ?", new String[]{account(), gid});
    }

    /** The ids of the groups the user is in. */
    public LinkedList<String> getGroupIds() {
        LinkedList<String> ids = new LinkedList<>();
        try (Cursor cursor = db().query("tb_group_info", new String[]{"gid"}, "account = ?", new String[]{account()},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /** Keeps a notice; one with the same id is replaced. */
    public void saveNews(GroupNewsPojo news) {
        ContentValues row = new ContentValues();
        row.put("account", account());
        row.put("notice_id", news.getNotice_id());
        row.put("cmd", news.getCmd());
        row.put("content", news.getContent());
        row.put("time", news.getTime());
        row.put("ext", news.getExt());
        db().insertWithOnConflict("tb_group_news", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteNews(String noticeId) {
        db().delete("tb_group_news", "account = ? AND notice_id = ?", new String[]{account(), noticeId});
    }

    /** A page of the notices of a command, newest first. */
    public LinkedList<GroupNewsPojo> getNews(String cmd, int offset, int limit) {
        LinkedList<GroupNewsPojo> news = new LinkedList<>();
        // The limit is passed in SQLite's "offset,count" form: offset 20 and limit 20 give
        // "20,20", which selects the 21st to 40th newest notices.
        try (Cursor cursor = db().query("tb_group_news", new String[]{"notice_id", "cmd", "content", "time", "ext"},
                "account = ? AND cmd = ?", new String[]{account(), cmd}, null, null, "time DESC",
                offset + "," + limit)) {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the projection above, so the two lists
                // must change together; ext is not a constructor argument and is set afterwards.
                GroupNewsPojo pojo = new GroupNewsPojo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
                pojo.setExt(cursor.getString(4));
                news.add(pojo);
            }
        }
        return news;
    }
}
