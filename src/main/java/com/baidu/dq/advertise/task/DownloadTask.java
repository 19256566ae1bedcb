/*
 * A runnable that fetches one URL with HTTP GET into a file path. It streams in 1 KB chunks and
 * reports percentage progress, success or an error string to a FileDownloader.DownloadCallback. If
 * the response is not 200 and the connection ended at a different URL, it restarts the download
 * against that URL in the same call stack.
 */
package com.baidu.dq.advertise.task;

import com.baidu.dq.advertise.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpStatus;

public class DownloadTask implements Runnable {

    public String url;
    public String savePath;
    public FileDownloader.DownloadCallback listener;

    /**
     * totalLength is set from Content-Length before the status check. downloadedLength is a
     * running byte count kept on the instance.
     */
    public int totalLength = 0;
    public int downloadedLength = 0;

    public DownloadTask(String url, String savePath,
            FileDownloader.DownloadCallback listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void run() {
        // 下载资源文件
        download();
    }

    /**
     * 下载文件
     */
    private void download() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(savePath);
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();

            // Connect and read timeouts are 30 seconds each. A timeout surfaces as an exception
            // and ends in onError.
            conn.setConnectTimeout(1000 * 30);
            conn.setReadTimeout(1000 * 30);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            // 设置编码为空
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setDoInput(true);
            // 获取下载文件的size
            this.totalLength = conn.getContentLength();
            if (conn.getResponseCode() == HttpStatus.SC_OK) {
                // 保存下载文件的inputStream
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                byte[] b = new byte[1024];
                int len;
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                    // 记录当前下载的大小
                    this.downloadedLength += len;
                    // 计算当前下载的进度
                    Integer progress = Math
                            .round((float) (this.downloadedLength * 1.0
                                    / totalLength * 100));
                    // Called once per chunk read, so the listener can receive the same percentage
                    // many times.
                    listener.onProgress(progress);
                }
                fos.flush();
                fos.close();
                is.close();
                conn.disconnect();
                // Success is reported only after the file stream is flushed and closed, so the
                // file is complete when the listener runs.
                listener.onSuccess();
            } else {
                // getURL gives the address after any redirects the connection followed. If it
                // equals the requested URL, there is no other address to try.
                String redirectUrl = conn.getURL().toString();
                // 非200时若连接转到了别的地址，用该地址重新下载；否则下载失败
                if (redirectUrl.equals(this.url)) {
                    listener.onError("address:" + redirectUrl + "--path:" + savePath);
                    return;
                }
                this.url = redirectUrl;
                // The retry reuses this task and listener, so the innermost call is the one that
                // reports onSuccess or onError.
                download();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            // Reports the connection's current URL if one was opened, otherwise the configured
            // URL, followed by the target path.
            listener.onError("address:" + (conn != null ? conn.getURL().toString() : this.url)
                    + "--path:" + savePath);
        } finally {
            // These closes cover the exception path. On success the streams were already closed,
            // and the flush, close and disconnect are simply repeated.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }

        }

    }
}
