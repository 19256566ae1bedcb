package com.baidu.tbadk.coreExtra.messageCenter;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.NotificationHelper;

/** The message center's reminders; getInstance() is the one center. */
public class MessageCenterReminder {
    private static final MessageCenterReminder INSTANCE = new MessageCenterReminder();

    public static MessageCenterReminder getInstance() {
        return INSTANCE;
    }

    /** The user has seen the messages of a kind; the status-bar reminder of that kind (its id) goes. */
    public void clearReminder(int kind) {
        NotificationHelper.cancelNotification(TbadkCoreApplication.getInst(), kind);
    }
}
