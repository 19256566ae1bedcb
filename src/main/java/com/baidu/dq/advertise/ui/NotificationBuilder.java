/*
 * Wraps NotificationHelper in builder-style names: each setter forwards to the helper's own
 * setter, and getNotification returns whatever build produces.
 */
package com.baidu.dq.advertise.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.baidu.dq.advertise.downloader.NotificationHelper;

/** NotificationHelper under the names ApkDownloadManager uses; shows the download icon. */
public class NotificationBuilder extends NotificationHelper {
    private PendingIntent contentIntent;

    public NotificationBuilder(Context context) {
        super(context);
        // Every instance starts with the system download icon.
        setIcon(android.R.drawable.stat_sys_download);
    }

    public void setContentTitle(String title) {
        setTitle(title);
    }

    public void setContentText(String text) {
        setText(text);
    }

    @Override
    public void setContentIntent(PendingIntent contentIntent) {
        super.setContentIntent(contentIntent);
        // Kept locally as well, so that getContentIntent can hand it back.
        this.contentIntent = contentIntent;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    public Notification getNotification() {
        return build();
    }
}
