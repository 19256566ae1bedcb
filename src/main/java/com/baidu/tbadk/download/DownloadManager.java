/*
 * Runs downloads one at a time on a single shared background thread, in the order startDownload
 * was called. Each download asks its callback first, then streams the URL's body into the file at
 * the data's path. Progress is reported from the worker thread, while success and failure calls
 * are posted to the main thread through one Handler.
 */
package com.baidu.tbadk.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads files in the background, one after another, telling each one's callback. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void startDownload(final DownloadData data) {
        final DownloadCallback callback = data.getCallback();
        // onPreDownload returning false cancels the download before it is queued.
        if (callback != null && !callback.onPreDownload(data)) {
            return;
        }
        this.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
                int status = connection.getResponseCode();
                // Any status but 200 ends the download as failed, with that status code and the
                // server's message.
                if (status != HttpURLConnection.HTTP_OK) {
                    failed(data, status, connection.getResponseMessage());
                    return;
                }
                File file = new File(data.getPath());
                // Creates missing folders on the path so the file can be opened; a bare file name
                // has no parent.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        if (callback != null) {
                            // Called on the worker thread after every chunk of up to 8192 bytes.
                            callback.onFileUpdateProgress(data);
                        }
                    }
                }
                // Success reaches the main thread only when onFileDownloaded, which runs on the
                // worker thread, returns true.
                if (callback != null && callback.onFileDownloaded(data)) {
                    this.main.post(() -> callback.onFileDownloadSucceed(data));
                }
            } catch (Exception e) {
                // Any exception, from connecting through writing, is reported with code -1 and the
                // exception's text.
                failed(data, -1, e.toString());
            }
        });
    }

    private void failed(DownloadData data, int code, String message) {
        if (data.getCallback() != null) {
            this.main.post(() -> data.getCallback().onFileDownloadFailed(data, code, message));
        }
    }
}
