package com.baidu.dq.advertise.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One download task's ear for the broadcasts of BroadcastDownloadListener: shows the progress
 * (downloaded bytes as a percent of the file) and, once every block is in, installs the app.
 * Broadcasts of other packages' downloads are not its own.
 */
class ProgressReceiver extends BroadcastReceiver {
    final DownloadTask task;
    private boolean completed;

    ProgressReceiver(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("packageName");
        if (pkg != null && !pkg.equals(task.getInfo().getPackageName())) {
            return;
        }
        if ("update_download_progress".equals(intent.getAction())) {
            int bytes = intent.getIntExtra("progress", 0);
            if (task.notificationManager != null && task.contentLength > 0) {
                task.updateNotification((int) (bytes * 100L / task.contentLength));
            }
        } else if ("download_finish".equals(intent.getAction()) && !completed
                && task.contentLength > 0 && task.getDownloaded() >= task.contentLength) {
            completed = true;
            task.context.unregisterReceiver(this);
            SnailDownloadService.getDownloadTasks().remove(pkg);
            task.setState(5);
            if (task.notificationManager != null) {
                task.completeDownload(task.notificationId);
            }
        }
    }
}
