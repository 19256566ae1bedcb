package com.baidu.dq.advertise.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.download.DownloadMessage;

import java.util.Collections;

/**
 * One download task's ear for the broadcasts of BroadcastDownloadListener: shows the progress
 * (downloaded bytes as a percent of the file) and, once every block is in, installs the app.
 * Broadcasts of other packages' downloads are not its own. The app's download views hear each
 * step as a DownloadData for the package (see tell).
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
        // A broadcast without a package name is taken as this task's own.
        if (pkg != null && !pkg.equals(task.getInfo().getPackageName())) {
            return;
        }
        if ("update_download_progress".equals(intent.getAction()) && !completed) {
            int bytes = intent.getIntExtra("progress", 0);
            if (task.notificationManager != null && task.contentLength > 0) {
                // The product is computed in long so large files cannot overflow int, e.g.
                // 52,428,800 of 104,857,600 bytes * 100L gives 50.
                task.updateNotification((int) (bytes * 100L / task.contentLength));
            }
            tell(1, bytes);
        } else if ("download_finish".equals(intent.getAction()) && !completed
                && task.contentLength > 0 && task.getDownloaded() >= task.contentLength) {
            // A finish counts only once every byte is in, and only once: a second
            // unregisterReceiver on the same receiver would throw.
            completed = true;
            task.context.unregisterReceiver(this);
            SnailDownloadService.getDownloadTasks().remove(pkg);
            task.setState(5);
            if (task.notificationManager != null) {
                task.completeDownload(task.notificationId);
            }
            tell(3, task.getDownloaded());
        }
    }

    /**
     * Sends the download, at status 1 (downloading) or 3 (done) with the bytes it has, as 2016484
     * and in the downloads list 2001118; a done one first as 2016483 (finished).
     */
    private void tell(int status, int bytes) {
        DownloadData data = new DownloadData(task.getInfo().getPackageName());
        data.setUrl(task.getInfo().getApkDownloadPath());
        data.setStatus(status);
        data.setLength(bytes);
        data.setSize(task.contentLength);
        // A zero or unknown length reports 0 percent instead of dividing by zero.
        data.setProcess(task.contentLength > 0 ? (int) (bytes * 100L / task.contentLength) : 0);
        if (status == 3) {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016483, data));
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016484, data));
        MessageManager.getInstance().dispatchResponsedMessage(new DownloadMessage(Collections.singletonList(data)));
    }
}
