/*
 * Removes a shown notification of this app by its id through the system NotificationManager;
 * nothing happens when that service is unavailable.
 */
package com.baidu.tbadk.core.util;

import android.app.NotificationManager;
import android.content.Context;

/** The app's status-bar notifications, by id. */
public class NotificationHelper {
    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
