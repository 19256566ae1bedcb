package com.baidu.tbadk.coreExtra.messageCenter;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.NotificationHelper;

/** The message center's reminders; rI() is the one center. */
public class a {
    private static final a INSTANCE = new a();

    public static a rI() {
        return INSTANCE;
    }

    /** cx: the user has seen the messages of a kind; the status-bar reminder of that kind (its id) goes. */
    public void cx(int kind) {
        // The kind is passed on as the notification id, so a reminder must be posted under that
        // same number.
        NotificationHelper.cancelNotification(TbadkCoreApplication.getInst(), kind);
    }
}
