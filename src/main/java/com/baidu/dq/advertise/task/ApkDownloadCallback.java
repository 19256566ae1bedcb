/*
 * Reacts to FileDownloader results by updating its ApkDownloadManager's shared fields and
 * notification. Success shows full progress, clears the notification and triggers install; failure
 * clears it and shows the error as a toast.
 */
package com.baidu.dq.advertise.task;

import com.baidu.dq.advertise.util.ToastUtil;

class ApkDownloadCallback implements FileDownloader.DownloadCallback {
    final ApkDownloadManager controller;

    ApkDownloadCallback(ApkDownloadManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess() {
        // 完成通知栏
        controller.updateProgress(100);
        controller.notificationManager.cancel(controller.notificationId);
        controller.downloading = false;
        controller.install();
    }

    @Override
    public void onProgress(int progress) {
        // retryCount grows on each progress call, throttled or not.
        controller.retryCount++;
        // 进度每增加5以上才更新通知
        if (progress - 5 >= controller.lastProgress) {
            controller.updateProgress(progress);
            controller.lastProgress = progress;
        }
    }

    @Override
    public void onError(String errors) {
        // 取消进度通知
        controller.notificationManager.cancel(controller.notificationId);
        controller.downloading = false;
        ToastUtil.showToast(controller.context.getApplicationContext(), errors);
    }
}
