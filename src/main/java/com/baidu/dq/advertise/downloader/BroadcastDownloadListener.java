/*
 * Relays download callbacks to the rest of the app as system broadcasts, sending them through the
 * static application context held by SnailDownloadService.
 */
package com.baidu.dq.advertise.downloader;

import android.content.Intent;

class BroadcastDownloadListener implements DownloadListener {
    final SnailDownloadService service;

    BroadcastDownloadListener(SnailDownloadService service) {
        this.service = service;
    }

    public void onProgress(String packageName, int state, int progress) {
        // Receivers match on this action string and read the progress and packageName extras.
        Intent intent = new Intent("update_download_progress");
        intent.putExtra("progress", progress);
        intent.putExtra("packageName", packageName);
        SnailDownloadService.appContext.sendBroadcast(intent);
    }

    public void onDownloadFinished(String packageName) {
        // Carries only the package name, which tells receivers which download ended.
        Intent intent = new Intent("download_finish");
        intent.putExtra("packageName", packageName);
        SnailDownloadService.appContext.sendBroadcast(intent);
    }


}
