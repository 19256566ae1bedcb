/*
 * Carries out the HTTP transfers for one HttpClient2 over HttpURLConnection: a multipart POST, a
 * URL-encoded form POST and a resumable file download. Each transfer reads the URL, headers and
 * body from client.getRequest() and writes the response code, data and cancelled flag into
 * client.getResponse(). cancel() sets that flag and disconnects the connection held in the shared
 * field; the transfers check the flag between steps. openConnection chooses the route from the
 * network type and the system proxy, and each transfer disconnects the connection in its finally
 * block.
 */
package cn.peldarel.baobao.sdk.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;

import cn.peldarel.baobao.sdk.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

class HttpImpl {
    // Matches carrier WAP gateway addresses such as 10.0.0.172 and 10.0.0.200
    private static Pattern wapProxyPattern = Pattern.compile("^[0]{0,1}10\\.[0]{1,3}\\.[0]{1,3}\\.(172|200)$", 8);
    /**
     * The same boundary goes into the Content-Type header and to writeMultipartBody, so the header
     * and the parts agree.
     */
    private static String boundary = "--------7da3d81520810*";
    private HttpURLConnection connection;
    private HttpClient2 client;
    /**
     * Used only when non-null: postMultipart schedules timeoutTask on it after connecting and
     * cancels it in its finally block.
     */
    private Timer timer;
    private TimerTask timeoutTask = new TimeoutTask(this);

    static {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        } else {
            System.setProperty("http.keepAlive", "true");
        }
    }

    public HttpImpl(HttpClient2 httpClient2) {
        // A null client is rejected at construction, so every method can use this.client without
        // checks.
        if (httpClient2 == null) {
            throw new NullPointerException("init HttpImpl's args context is null");
        }
        this.client = httpClient2;
    }

    /**
     * Picks the route and also stores the connection in this.connection, which the callers check.
     * Returns null only when the network is unavailable; other failures are printed, and the field
     * is returned as it is.
     */
    private HttpURLConnection openConnection(Context context, URL url) {
        String file;
        NetworkType networkType = NetworkUtil.getNetworkType(context);
        try {
            if (networkType == NetworkType.UNAVAIL) {
                return null;
            }
            // Only the NET and WAP network types consult the system proxy; other types fall
            // through to a direct connection.
            if (networkType == NetworkType.NET || networkType == NetworkType.WAP) {
                String defaultHost = Proxy.getDefaultHost();
                if (!(defaultHost == null || defaultHost.length() <= 0 || !isWapProxy(defaultHost))) {
                    // WAP gateways take the request on their own address and the real host in a header
                    StringBuilder stringBuilder = new StringBuilder(80);
                    stringBuilder.append("http://");
                    stringBuilder.append(Proxy.getDefaultHost());
                    file = url.getFile();
                    if (file != null && file.startsWith("?")) {
                        stringBuilder.append("/");
                    }
                    stringBuilder.append(file);
                    this.connection = (HttpURLConnection) new URL(stringBuilder.toString()).openConnection();
                    this.client.getRequest().addHeader("X-Online-Host", url.getHost());
                } else if (!(defaultHost == null || defaultHost.length() <= 0 || isWapProxy(defaultHost))) {
                    // Any other proxy host is used as an ordinary HTTP proxy on the system proxy
                    // port.
                    this.connection = (HttpURLConnection) url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
                }
            }
            // Without a proxy route, the URL is opened directly.
            if (this.connection == null) {
                this.connection = (HttpURLConnection) url.openConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.connection;
    }

    private boolean isWapProxy(String host) {
        // The pattern is anchored at both ends, so find() needs the whole host to match.
        return wapProxyPattern.matcher(host).find();
    }

    /**
     * Reads the body in 1 KB chunks until end of stream and checks the cancel flag before each
     * read; a cancel throws RequestCancelledException and drops what was read. Returns null for a
     * null connection, and closes both streams in every case.
     */
    private byte[] readBody(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        byte[] toByteArray = null;
        try {
            if (httpURLConnection != null) {
                byte[] buffer = new byte[1024];
                inputStream = httpURLConnection.getInputStream();
                while (!this.client.getResponse().cancelled) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                if (this.client.getResponse().cancelled) {
                    throw new RequestCancelledException();
                }
                toByteArray = byteArrayOutputStream.toByteArray();
            }
        } finally {
            StreamUtils.closeQuietly(byteArrayOutputStream);
            StreamUtils.closeQuietly(inputStream);
        }
        return toByteArray;
    }

    /**
     * 200 is a full response and 206 the partial-content answer to a Range request; downloadFile
     * accepts both.
     */
    private boolean isResponseOk() {
        return this.client.getResponse().responseCode == 200 || this.client.getResponse().responseCode == 206;
    }

    /**
     * May be called while a transfer runs: the flag is checked by the read loops and between
     * request steps, and the shared connection is disconnected.
     */
    public void cancel() {
        this.client.getResponse().cancelled = true;
        StreamUtils.disconnectQuietly(this.connection);
    }

    /**
     * Sends a multipart POST in a fixed order: open, configure, apply request headers, connect,
     * start the timeout, write the body, read the headers, then read the body into the response.
     * transferStats.step moves from -1 to -9 as the stages pass, so its last value shows where a
     * failure happened. Exceptions reach the caller after the finally block runs.
     */
    public void postMultipart(Context context, int readTimeout, int connectTimeout, TransferStats transferStats) throws IOException {
        transferStats.step = -1;
        try {
            URL url = new URL(this.client.getRequest().getUrl());
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            transferStats.step = -2;
            HttpURLConnection openedConnection = openConnection(context, url);
            transferStats.step = -3;
            System.currentTimeMillis();
            // openConnection leaves the field null when the network is unavailable; that case is
            // reported as a SocketException.
            if (this.connection == null) {
                throw new SocketException("network not available.");
            }
            this.connection.setRequestMethod("POST");
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setConnectTimeout(connectTimeout);
            this.connection.setReadTimeout(readTimeout);
            // Set before applyHeaders, so the request's own headers are applied after it.
            this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            this.client.getRequest().applyHeaders(openedConnection);
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            // Start of the timing; prepareTime, connectTime and totalTime below are measured from
            // it.
            long time = new Date().getTime();
            transferStats.prepareTime = new Date().getTime() - time;
            transferStats.step = -4;
            openedConnection.connect();
            transferStats.step = -5;
            // Time since the start minus prepareTime, so connectTime covers only the connect step.
            transferStats.connectTime = (new Date().getTime() - time) - transferStats.prepareTime;
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            if (this.timer != null) {
                // Fires timeoutTask 45 000 ms after connecting, unless the finally block cancels
                // the timer first.
                this.timer.schedule(this.timeoutTask, 45000);
            }
            transferStats.step = -6;
            this.client.getRequest().writeMultipartBody(openedConnection, boundary, transferStats);
            transferStats.step = -7;
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            transferStats.step = -8;
            // readHeaders fills responseCode, which is copied into the stats before the body is
            // read.
            this.client.getResponse().readHeaders(this.connection);
            transferStats.responseCode = this.client.getResponse().responseCode;
            this.client.getResponse().data = readBody(this.connection);
            if (this.client.getResponse().data != null) {
                transferStats.dataSize = this.client.getResponse().data.length;
            }
            transferStats.totalTime = new Date().getTime() - time;
            transferStats.step = -9;
        } finally {
            if (this.timer != null) {
                this.timer.cancel();
            }
            StreamUtils.disconnectQuietly(this.connection);
        }
    }

    /**
     * Downloads into a file of that name in the base folder and resumes after the bytes already
     * there, using a Range header. Progress goes to handler as messages of type what, with arg1
     * the bytes in the file so far and arg2 the total size (0 when unknown). Returns false when
     * cancelled before connecting; errors and codes other than 200 and 206 are thrown.
     */
    public boolean downloadFile(Context context, String fileName, Handler handler, int what, int readTimeout, int connectTimeout) throws IOException {
        boolean result = false;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            this.connection = openConnection(context, new URL(this.client.getRequest().getUrl()));
            if (this.connection == null) {
                throw new SocketException();
            }
            this.connection.setConnectTimeout(connectTimeout);
            this.connection.setReadTimeout(readTimeout);
            // Redirects are not followed, so a 3xx answer fails the isResponseOk check below.
            this.connection.setInstanceFollowRedirects(false);
            if (this.client.getResponse().cancelled) {
                return false;
            }
            long time = new Date().getTime();
            // getOrCreateRootFile keeps existing content, and its length is the resume point.
            File targetFile = FileHelper.getOrCreateRootFile(fileName);
            if (targetFile == null) {
                throw new FileNotFoundException();
            }
            long length = targetFile.length();
            // Opened for appending so new bytes follow the existing ones; with 4000 bytes on disk,
            // the Range header below asks for bytes=4000-.
            fileOutputStream = new FileOutputStream(targetFile, true);
            // Resume after the bytes already on disk
            this.connection.addRequestProperty("Range", "bytes=" + String.valueOf(length) + "-");
            this.connection.connect();
            this.client.getResponse().responseCode = this.connection.getResponseCode();
            if (!isResponseOk()) {
                throw new UnsupportedOperationException();
            } else if (this.connection.getContentType().contains("text/vnd.wap.wml")) {
                // The WAP gateway answered with its own page; request again
                this.connection.disconnect();
                this.client.getResponse().responseCode = 0;
                // Calls itself with the same arguments, so the file length and Range are read
                // again for the new request.
                return downloadFile(context, fileName, handler, what, readTimeout, connectTimeout);
            } else {
                if (this.client.getResponse().responseCode == 200 && length > 0) {
                    // The server sent the whole body, so the part on disk is replaced.
                    fileOutputStream.close();
                    fileOutputStream = new FileOutputStream(targetFile, false);
                    length = 0;
                }
                // For a 206, the total is the part after the slash in Content-Range, so "bytes
                // 4000-9999/10000" gives 10000. Content-Length is used only for a 200, where it is
                // the whole body; an unparsable value gives 0.
                int totalSize = 0;
                String headerField = this.connection.getHeaderField("Content-Range");
                if (headerField != null) {
                    int indexOf = headerField.indexOf("/");
                    if (indexOf != -1) {
                        totalSize = NumberUtil.parseInt(headerField.substring(indexOf + 1), 0);
                    }
                }
                if (totalSize == 0 && this.client.getResponse().responseCode == 200) {
                    headerField = this.connection.getHeaderField("Content-Length");
                    if (headerField != null) {
                        totalSize = NumberUtil.parseInt(headerField, 0);
                    }
                }
                // Returns true at once only when a size is known and the file already holds it.
                if (totalSize > 0 && length >= ((long) totalSize)) {
                    return true;
                }
                inputStream = this.connection.getInputStream();
                byte[] buffer = new byte[1024];
                int received = 0;
                int notifyStep;
                // Gives about fifty progress messages over the whole body: 10000 bytes gives a
                // step of 200. With an unknown size the step is 0, and every chunk sends one.
                if (totalSize > 0) {
                    notifyStep = totalSize / 50;
                } else {
                    notifyStep = 0;
                }
                int sinceNotify = 0;
                // Reports the bytes already on disk before any new ones arrive.
                if (handler != null && length > 0) {
                    handler.sendMessage(handler.obtainMessage(what, (int) length, totalSize));
                }
                while (!this.client.getResponse().cancelled) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // A write failure is rethrown as FileNotFoundException, as is a flush failure
                    // below, so a disk error reaches the caller as that type.
                    try {
                        fileOutputStream.write(buffer, 0, read);
                    } catch (Exception e) {
                        throw new FileNotFoundException();
                    }
                    received += read;
                    sinceNotify += read;
                    // Sends on each step and on reaching the exact total. arg1 counts all bytes in
                    // the file, so 4000 resumed plus 1024 read gives 5024.
                    if (handler != null && (sinceNotify > notifyStep || received == totalSize)) {
                        sinceNotify = 0;
                        handler.sendMessage(handler.obtainMessage(what, (int) (((long) received) + length), totalSize));
                    }
                }
                try {
                    fileOutputStream.flush();
                } catch (Exception e) {
                    throw new FileNotFoundException();
                }
                Logger.logDebug("NetWork", "downloadFile", "time = " + String.valueOf(new Date().getTime() - time) + "ms");
                if (totalSize != -1) {
                    Logger.logDebug("NetWork", "downloadFile", "data.zise = " + String.valueOf(totalSize));
                }
                // Succeeds when the file holds at least totalSize bytes; with an unknown size of
                // 0, the check holds for any count.
                if (received + length >= ((long) totalSize)) {
                    result = true;
                }
                return result;
            }
        } finally {
            // Runs on every exit, including the early return and the retry, and closes the input
            // stream, the connection and the file.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.disconnectQuietly(this.connection);
            StreamUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Same flow as postMultipart, but with a URL-encoded body written by writeFormBody and no
     * timer; all timings are taken from System.currentTimeMillis.
     */
    public void postForm(Context context, int readTimeout, int connectTimeout, TransferStats transferStats) throws IOException {
        transferStats.step = -1;
        try {
            URL url = new URL(this.client.getRequest().getUrl());
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            transferStats.step = -2;
            HttpURLConnection openedConnection = openConnection(context, url);
            transferStats.step = -3;
            long currentTimeMillis = System.currentTimeMillis();
            if (this.connection == null) {
                throw new SocketException("network not available.");
            }
            this.connection.setRequestMethod("POST");
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setConnectTimeout(connectTimeout);
            this.connection.setReadTimeout(readTimeout);
            this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            this.client.getRequest().applyHeaders(openedConnection);
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            // Time spent configuring the connection and applying headers.
            transferStats.prepareTime = System.currentTimeMillis() - currentTimeMillis;
            transferStats.step = -4;
            openedConnection.connect();
            transferStats.step = -5;
            transferStats.connectTime = (System.currentTimeMillis() - currentTimeMillis) - transferStats.prepareTime;
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            transferStats.step = -6;
            this.client.getRequest().writeFormBody(openedConnection, transferStats);
            transferStats.step = -7;
            if (this.client.getResponse().cancelled) {
                throw new RequestCancelledException();
            }
            transferStats.step = -8;
            this.client.getResponse().readHeaders(this.connection);
            transferStats.responseCode = this.client.getResponse().responseCode;
            this.client.getResponse().data = readBody(this.connection);
            if (this.client.getResponse().data != null) {
                transferStats.dataSize = this.client.getResponse().data.length;
            }
            transferStats.totalTime = new Date().getTime() - currentTimeMillis;
            transferStats.step = -9;
        } finally {
            StreamUtils.disconnectQuietly(this.connection);
        }
    }
}
