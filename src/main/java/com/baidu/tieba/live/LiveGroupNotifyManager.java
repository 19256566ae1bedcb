package com.baidu.tieba.live;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.util.NotificationHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.live.room.LiveRoomChatActivity;

/**
 * The status-bar notification of the live group the user listens to or hosts (id 20): its news
 * while its chat room is not in front; a tap opens the room. getInstance() is the one manager.
 */
public class LiveGroupNotifyManager {
    public static final int NOTIFICATION_ID = 20;
    private static final String CHANNEL = "live_group";
    private static final LiveGroupNotifyManager INSTANCE = new LiveGroupNotifyManager();

    public static LiveGroupNotifyManager getInstance() {
        return INSTANCE;
    }

    /** Shows the text as the group's notification, in place of the one before. */
    public void notify(Context context, int groupId, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later need the channel before a notification can be posted to it. Creating
        // a channel that already exists with the same values does nothing, so this can run on
        // every call.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.liveroom), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, LiveRoomChatActivity.class).putExtra(LiveRoomChatActivityConfig.GROUP_ID, groupId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.icon_live_notify)
                .setContentTitle(context.getString(R.string.liveroom))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, groupId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // The id is fixed, so a notice for any group replaces whichever group's notice is showing.
        manager.notify(NOTIFICATION_ID, notification);
    }

    /** Takes the group's notification away. */
    public void cancelAll(Activity activity) {
        // Only id 20 is cancelled.
        NotificationHelper.cancelNotification(activity, NOTIFICATION_ID);
    }
}
