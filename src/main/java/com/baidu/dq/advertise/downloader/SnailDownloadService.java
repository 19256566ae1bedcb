/*
 * Runs one download per package, with state shared statically so download tasks and receivers can
 * reach it without the service. attachBaseContext must run first: it sets appContext, which the
 * DAO and network check read. A start command with non-empty "url" and "pkg" extras makes a
 * DownloadTask writing into DownloadConstants.downloadDir + "apk/" and records it under the
 * package; ProgressReceiver removes the entry when the download finishes.
 */
package com.baidu.dq.advertise.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.dq.advertise.dto.DownloadInfo;
import com.baidu.dq.advertise.util.NetworkUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The resumable downloader's service. Each start with extras "url" and "pkg" downloads that app
 * in three blocks under DownloadConstants.downloadDir/apk/ (one task per package; its progress
 * lives in the SQLite store DownloadDao, so a later start resumes it) and installs it when done.
 */
public class SnailDownloadService extends Service {
    /**
     * Null until the service has been attached.
     */
    public static Context appContext;
    private static DownloadDao downloadDao;
    private static final Map<String, DownloadTask> downloadTasks = new ConcurrentHashMap<String, DownloadTask>();

    /**
     * Synchronized so two callers at once share one DAO; called before the service attaches, it
     * builds the DAO with a null context.
     */
    public static synchronized DownloadDao getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new DownloadDao(appContext);
        }
        return downloadDao;
    }

    public static Map<String, DownloadTask> getDownloadTasks() {
        return downloadTasks;
    }

    public static boolean isNetworkUnavailable() {
        return !NetworkUtil.isNetworkConnected(appContext);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The application context is kept when there is one, so this static field does not hold
        // the service itself.
        appContext = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        String pkg = intent == null ? null : intent.getStringExtra("pkg");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pkg)) {
            DownloadTask task = downloadTasks.get(pkg);
            // A start for a package whose task is in another state does nothing; states 4, 5 or 9
            // (5 is what ProgressReceiver sets on completion) or no task lead to a new task
            // replacing the map entry.
            if (task == null || task.getState() == 4 || task.getState() == 5 || task.getState() == 9) {
                DownloadInfo info = new DownloadInfo();
                info.setPackageName(pkg);
                info.setApkDownloadPath(url);
                task = new DownloadTask(appContext, info, new File(DownloadConstants.downloadDir + "apk/"), 3,
                        new BroadcastDownloadListener(this));
                downloadTasks.put(pkg, task);
                task.start2();
            }
        }
        // The system does not restart the service with a null intent after killing it; a later
        // start with the same extras begins the package again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
