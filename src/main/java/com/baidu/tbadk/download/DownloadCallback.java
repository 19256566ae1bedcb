package com.baidu.tbadk.download;

/** Told of a download's steps; the succeed and failed calls come on the main thread. */
public interface DownloadCallback {
    /**
     * Returning false stops startDownload before anything is queued or fetched.
     */
    boolean onPreDownload(DownloadData data);

    /**
     * Called on the worker thread once the file is written; only true leads to
     * onFileDownloadSucceed.
     */
    boolean onFileDownloaded(DownloadData data);

    void onFileDownloadSucceed(DownloadData data);

    /**
     * Called on the worker thread after each chunk is written.
     */
    void onFileUpdateProgress(DownloadData data);

    void onFileDownloadFailed(DownloadData data, int errorCode, String errorMessage);
}
