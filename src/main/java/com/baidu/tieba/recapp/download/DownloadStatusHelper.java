package com.baidu.tieba.recapp.download;

import com.baidu.dq.advertise.downloader.DownloadTask;
import com.baidu.dq.advertise.downloader.SnailDownloadService;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tieba.recapp.RecAppUtils;

/**
 * Where an app download stands: 1 downloading, 2 waiting, 3 done (ready to install), 5 pending,
 * 6 none, 7 paused. Ad apps download with the ad SDK's downloader (its task for the package);
 * without a task, one that finished (its file is where RecAppUtils.installApp opens it, and the
 * downloader keeps no progress for it) is done, else it is where its data says, and one that
 * never started is 6.
 */
public class DownloadStatusHelper {
    public static int getStatus(DownloadData data) {
        // The cards set the download id to the package name, which matches the downloader's task
        // key.
        DownloadTask task = data == null || data.getId() == null ? null : SnailDownloadService.getDownloadTasks().get(data.getId());
        if (task != null) {
            // Maps the task's state onto the card statuses listed above. Any state not listed
            // counts as downloading (1).
            switch (task.getState()) {
                case 4:
                    return 7;
                case 5:
                    return 3;
                case 6:
                case 9:
                    return 6;
                default:
                    return 1;
            }
        }
        // A file on disk counts as done only when the downloader keeps no record for the id. A
        // partial file still being tracked is therefore not offered for install.
        if (data != null && data.getId() != null && RecAppUtils.apkFile(data.getId()).exists()
                && !SnailDownloadService.getDownloadDao().exists(data.getId())) {
            return 3;
        }
        // Status 0 means unset and is reported as 6 (none).
        if (data == null || data.getStatus() == 0) {
            return 6;
        }
        return data.getStatus();
    }
}
