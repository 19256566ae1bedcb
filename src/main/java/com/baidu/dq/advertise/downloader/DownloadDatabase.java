/*
 * Owns the SQLite file holding the apkdownload table and hands out one lazily created shared
 * instance. onCreate builds the table inside a transaction. onUpgrade drops the table and rebuilds
 * it, so any version change discards all saved download progress.
 */
package com.baidu.dq.advertise.downloader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DownloadDatabase extends SqlHelper {
    public static DownloadDatabase instance = null;

    public DownloadDatabase(Context context) {
        super(context, "snail_download.db", 1992);
    }

    public static DownloadDatabase getInstance(Context context) {
        // Only the first caller's context is used to create the instance; contexts passed on later
        // calls are ignored.
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // createTime is declared VARCHAR, which is why DownloadDao parses it back from a
            // string. downlength holds each thread's byte count.
            db.execSQL("CREATE TABLE IF NOT EXISTS apkdownload ("
                    + "download_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "downloadPath VARCHAR(255),"
                    + "packageName VARCHAR(100),"
                    + "threadId INTEGER ,"
                    + "status INTEGER ,"
                    + "downlength INTEGER ,"
                    + "fileDir VARCHAR(255),"
                    + "fileSize INTEGER ,"
                    + "fileName VARCHAR(100),"
                    + "createTime VARCHAR(100))");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS apkdownload");
        onCreate(db);
    }

}
