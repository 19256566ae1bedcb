package com.baidu.tieba.tbadkCore.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The server's anti-spam refusals: their error codes, and the dialog that tells the user.
 */
public class AntiHelper {
    /** The server's anti-spam refusals carry codes 220000 to 220999. */
    public static boolean isAntiErrorCode(int errorCode) {
        return errorCode >= 220000 && errorCode <= 220999;
    }

    /** Whether the server's anti-spam keeps the user from posting. */
    public static boolean isAntiBlocked(com.baidu.tbadk.core.data.AntiData antiData) {
        return antiData != null && antiData.getBlock_stat() != 0;
    }

    /** Shows the server's text for the refusal in a dialog. */
    public static void showAntiDialog(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public static void showAntiTip(Activity activity, String message) {
        showAntiDialog(activity, message);
    }
}
