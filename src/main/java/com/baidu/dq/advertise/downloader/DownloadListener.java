/*
 * Callback contract through which download code reports per-package progress and completion.
 */
package com.baidu.dq.advertise.downloader;

public interface DownloadListener {
    public abstract void onProgress(String packageName,int state,int progress);

    public abstract void onDownloadFinished(String packageName);
}
