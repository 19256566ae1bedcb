/*
 * Keeps per-download state in the apkdownload table, where a download can own several rows, one
 * per threadId, all sharing the package name. insert adds a thread's row. The setters rewrite
 * every row of a package, while updateThreadProgress narrows to one row by package name and
 * threadId. Single-value getters read only the first matching row and fall back to 0 or an empty
 * string when nothing matches. All reads and writes go through the shared DownloadDatabase
 * obtained in the constructor.
 */
package com.baidu.dq.advertise.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.dq.advertise.dto.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DownloadDao {
    private DownloadDatabase database;

    public DownloadDao(Context context) {
        // Every DownloadDao shares the same database object, so rows written by one instance are
        // visible to all others.
        database = DownloadDatabase.getInstance(context);
    }

    /**
     * Adds a single thread's row. downlength, fileDir and fileName are left NULL until
     * updateThreadProgress or setFileLocation fill them in.
     */
    public void insert(DownloadInfo task, long createTime,
                       int threadId, int status, long fileSize) {
        ContentValues values = new ContentValues();
        values.put("createTime", createTime);
        values.put("threadId", threadId);
        values.put("status", status);
        values.put("fileSize", fileSize);
        values.put("downloadPath", task.getApkDownloadPath());
        values.put("packageName", task.getPackageName());
        database.insertRow("apkdownload", values);
    }

    /**
     * The argument is matched against packageName, not downloadPath. If two rows carry the same
     * threadId, the later one overwrites the earlier in the map.
     */
    public Map<Integer, Integer> getThreadProgress(String path) {
        Map<Integer, Integer> data = new HashMap<Integer, Integer>();
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"threadId", "downlength"},
                new String[]{"packageName"}, new String[]{path}, null, null,
                null);
        while (cursor.moveToNext()) {
            data.put(cursor.getInt(0), cursor.getInt(1));
        }

        cursor.close();
        return data;
    }

    /**
     * Removes every thread row of the package at once.
     */
    public void deleteByPackage(String pack) {
        database.deleteRows("apkdownload",
                new String[]{"packageName"}, new String[]{pack});
    }

    /**
     * True when at least one row matches. A null cursor, which queryRows returns after a swallowed
     * error, gives false.
     */
    public boolean exists(String task) {
        boolean exists = false;
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"packageName"},
                new String[]{"packageName"}, new String[]{task}, null, null,
                null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                exists = true;
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Returns 0 when the package has no row.
     */
    public long getCreateTime(String task) {
        long time = 0;
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"createTime"},
                new String[]{"packageName"}, new String[]{task}, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // createTime sits in a VARCHAR column, so it comes back as text and is parsed. For
                // example, a stored 1500 reads as "1500", which parses back to 1500L.
                time = Long.parseLong(cursor.getString(0));
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return time;
    }

    /**
     * The status is written to every thread row of the package, so the rows stay in agreement and
     * getStatus can read any one of them.
     */
    public void setStatus(String task, int state) {
        ContentValues values = new ContentValues();
        values.put("status", state);
        database.updateRows("apkdownload", values,
                new String[]{"packageName"}, new String[]{task});
    }

    /**
     * Returns 0 when no row matches, so callers cannot tell a missing package from a stored status
     * of 0.
     */
    public int getStatus(String info) {
        int state = 0;
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"status"},
                new String[]{"packageName"}, new String[]{info}, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                state = cursor.getInt(0);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * Like setStatus, this writes the size to every row of the package.
     */
    public void setFileSize(String task, int size) {
        ContentValues values = new ContentValues();
        values.put("fileSize", size);
        database.updateRows("apkdownload", values,
                new String[]{"packageName"}, new String[]{task});
    }

    /**
     * Reads the size from the first row only, or returns 0 when none matches.
     */
    public int getFileSize(String task) {
        int state = 0;
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"fileSize"},
                new String[]{"packageName"}, new String[]{task}, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                state = cursor.getInt(0);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * 更新文件每块下载进度
     *
     * @param task
     * @param data
     */
    public void updateThreadProgress(String task, Map<Integer, Integer> data) {
        // Issues one UPDATE per map entry. The threadId key is passed as text because the where
        // arguments are strings; for example, entry 2→4096 sets downlength to 4096 where
        // packageName=task and threadId=2.
        for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("downlength", entry.getValue());
            database.updateRows("apkdownload", values,
                    new String[]{"packageName", "threadId"},
                    new String[]{task, entry.getKey() + ""});
        }
    }

    /**
     * Reads packageName from every row and then collapses duplicates through a HashSet. Rows a, a,
     * b therefore give two entries, a and b, in no fixed order.
     */
    public List<String> getAllPackageNames() {
        List<String> pathList = new ArrayList<String>();
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"packageName"}, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pathList.add(cursor.getString(0));
            }
            cursor.close();
            HashSet<String> infoHash = new HashSet<String>(pathList);
            pathList.clear();
            pathList.addAll(infoHash);
        }
        return pathList;
    }

    /**
     * Selects nine columns but copies only downloadPath and packageName from the first row into
     * the result. Returns null when the package has no row.
     */
    public DownloadInfo queryTask(String packageName) {
        DownloadInfo task = null;
        Cursor cursor = database.queryRows("apkdownload",
                new String[]{"downloadPath", "packageName", "threadId",
                        "status", "downlength", "fileDir",
                        "fileSize", "fileName", "createTime"},
                new String[]{"packageName"}, new String[]{packageName}, null,
                null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                task = new DownloadInfo();
                task.setApkDownloadPath(cursor.getString(0));
                task.setPackageName(cursor.getString(1));
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return task;
    }

    /**
     * Returns "" both when no row matches and when fileDir is still NULL because setFileLocation
     * has not run yet.
     */
    public String getFileDir(String task) {
        String dir = "";
        Cursor c = database.queryRows("apkdownload",
                new String[]{"fileDir"}, new String[]{"packageName"},
                new String[]{task}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                dir = c.getString(0);
                c.close();
                if (dir == null) {
                    dir = "";
                }
            } else {
                c.close();
            }
        }
        return dir;
    }

    /**
     * Returns "" both when no row matches and when fileName has not been set yet.
     */
    public String getFileName(String task) {
        String dir = "";
        Cursor c = database.queryRows("apkdownload",
                new String[]{"fileName"}, new String[]{"packageName"},
                new String[]{task}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                dir = c.getString(0);
                c.close();
                if (dir == null) {
                    dir = "";
                }
            } else {
                c.close();
            }
        }
        return dir;
    }

    /**
     * Writes the directory and file name to every thread row of the package.
     */
    public void setFileLocation(String task, String parentDir, String fileName) {
        ContentValues values = new ContentValues();
        values.put("fileDir", parentDir);
        values.put("fileName", fileName);
        database.updateRows("apkdownload", values,
                new String[]{"packageName"}, new String[]{task});
    }
}
