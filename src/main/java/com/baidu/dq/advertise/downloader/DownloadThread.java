/*
 * Downloads one byte range of a file over HTTP and writes it in place into a shared local file,
 * reporting to its owning DownloadTask and a DownloadListener. Resuming works by adding the
 * already-downloaded count to the start offset and requesting only the remainder with a Range
 * header. Each chunk updates the task's per-block progress and its total. The finally block asks
 * the task to save progress whether the range completed, stopped early or failed. The outcome is
 * exposed through isFinished and isFailed.
 */
package com.baidu.dq.advertise.downloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class DownloadThread extends Thread {

    /**
     * downloaded counts bytes of this range already on disk, including any passed in from an
     * earlier session.
     */
    private int length, start, end, downloaded = 0;

    private URL url;

    private File file;

    private DownloadTask callback;

    private int threadId = -1;

    private boolean finished = false;

    private boolean failed = false;

    private DownloadListener listener;

    /**
     * 构造函数
     *
     * @param callback   下载任务
     * @param url        下载的url
     * @param file       下载的文件
     * @param start      这个线程负责下载文件的开始位置
     * @param end        这个线程负责下载文件的结束位置
     * @param downloaded 这个线程已下载的字节数
     * @param threadId   线程编号
     * @param l          下载监听
     */
    public DownloadThread(DownloadTask callback, URL url, File file, int start,
                          int end, int downloaded, int threadId, DownloadListener l) {

        this.url = url;
        this.file = file;
        this.start = start;
        this.end = end;
        this.callback = callback;
        this.threadId = threadId;
        this.downloaded = downloaded;
        // start and end are inclusive offsets. For example, start 0 and end 1023 give a length of
        // 1024.
        this.length = end - start + 1;
        this.listener = l;
    }

    @Override
    public void run() {
        // The request is skipped entirely when the range is already complete or the task is
        // cancelled; progress is not saved in that case.
        if (downloaded < length && !callback.isCancelled()) {
            HttpClient client = new DefaultHttpClient();
            HttpConnectionParams.setSoTimeout(client.getParams(), 1000 * 30);
            InputStream input = null;
            RandomAccessFile raf = null;
            try {
                HttpUriRequest request = new HttpGet(url.toString());
                // start moves to the resume point. For example, range 0-1023 with 512 bytes
                // already written sends bytes=512-1023.
                start += downloaded;
                request.setHeader("Range", "bytes=" + start + "-" + end);
                HttpResponse response = client.execute(request);
                // A server that ignores Range replies with the whole file, which would be written
                // at the wrong offset. Any status other than 206 is therefore treated as an I/O
                // error.
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
                    throw new IOException("Unexpected status "
                            + response.getStatusLine().getStatusCode());
                }
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    input = entity.getContent();
                    byte[] buf = new byte[4096];
                    int len = -1;
                    // Mode "rwd" writes file content synchronously, so bytes counted as downloaded
                    // are already on the device when progress is saved.
                    raf = new RandomAccessFile(file, "rwd");
                    raf.seek(start);
                    while ((len = input.read(buf)) != -1) {
                        // When the task's state is 4, 6 or 7, or this range is finished, the chunk
                        // just read is dropped before it is written, so downloaded never counts
                        // unwritten bytes.
                        int state = callback.getState();
                        if (state == 4
                                || state == 6
                                || state == 7
                                || finished) {
                            break;
                        }
                        // The first chunk written switches the task to state 3 and clears its
                        // retried flag.
                        if (callback.getState() != 3) {
                            callback.setState(3);
                            callback.setRetried(false);
                        }
                        raf.write(buf, 0, len);
                        this.downloaded += len;
                        this.callback.setBlockProgress(threadId,
                                this.downloaded);
                        callback.addDownloaded(len);
                        // onDownloadFinished fires when this thread's range is complete, not the
                        // whole file. The finished flag then stops the loop on the next read.
                        if (this.downloaded >= this.length) {
                            this.finished = true;
                            listener.onDownloadFinished(callback.getInfo().getPackageName());
                        }
                        // onProgress gets the state read before this chunk and the task-wide byte
                        // total.
                        listener.onProgress(callback.getInfo().getPackageName(),
                                state, callback.getDownloaded());
                    }
                }
            } catch (ProtocolException e) {
                // ProtocolException is a subclass of IOException caught first, so it marks this
                // thread failed without changing the task's state.
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                e.printStackTrace();
                // Other I/O errors set the task to state 6, or to 9 when the service reports no
                // network.
                int c = 6;
                if (SnailDownloadService.isNetworkUnavailable()) {
                    c = 9;
                }
                callback.setState(c);
                failed = true;
            } finally {
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    failed = true;
                }
                // Re-checked here so that a range completed just before an exception still counts
                // as finished.
                if (this.downloaded >= this.length) {
                    this.finished = true;
                }
                // Runs on every path through the request, including failure, so the task can
                // persist the bytes written so far.
                callback.saveProgress();
            }
        }
    }

    public int getDownloaded() {
        return this.downloaded;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isFailed() {
        return failed;
    }
}
