package com.baidu.dq.advertise.task;

public class FileDownloader {

    /**
     * 下载文件
     * 
     * @param filePath
     *            下载地址
     * @param file
     *            文件保存路径
     * @param callback
     *            下载是否成功的回调
     */
    public static void download(String filePath, String file,
            DownloadCallback callback) {
        // 启动线程下载文件
        DownloadTask task = new DownloadTask(filePath, file, callback);
        // Each call starts its own thread, and all callbacks arrive on that thread rather than the
        // caller's.
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * Implementations are called from a background thread and must post UI work to the main thread
     * themselves.
     */
    public interface DownloadCallback {
        /**
         * 下载成功的处理
         */
        void onSuccess();

        /**
         * 下载中的处理
         * 
         * @param progress
         *            下载进度
         */
        void onProgress(int progress);

        /**
         * 下载失败的处理
         */
        void onError(String errors);
    }
}
