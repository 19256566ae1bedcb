package com.baidu.tieba.tbadkCore.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.util.PageType;
import com.baidu.tieba.R;

/**
 * The server's anti-spam refusals: their error codes, and the dialog that tells the user.
 */
public class AntiHelper {
    /** The server's anti-spam refusals carry codes 220000 to 220999. */
    public static boolean isAntiErrorCode(int errorCode) {
        // Both ends are included: 220000 and 220999 count, 221000 does not.
        return errorCode >= 220000 && errorCode <= 220999;
    }

    /** Whether the server's anti-spam keeps the user from posting. */
    public static boolean isAntiBlocked(com.baidu.tbadk.core.data.AntiData antiData) {
        // Any nonzero block state counts as blocked.
        return antiData != null && antiData.getBlock_stat() != 0;
    }

    /** Shows the server's text for the refusal in a dialog. */
    public static void showAntiDialog(Activity activity, String message) {
        // A null or finishing activity gets no dialog.
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /**
     * Same as showAntiDialog.
     */
    public static void showAntiTip(Activity activity, String message) {
        showAntiDialog(activity, message);
    }

    /** What the user was doing when refused. */
    public enum OperationType {
        REPLY
    }

    public static boolean isAntiError(int errorCode) {
        return isAntiErrorCode(errorCode);
    }

    public static void showAntiMessage(Activity activity, String message) {
        showAntiDialog(activity, message);
    }

    /**
     * The same test as isAntiBlocked: any nonzero block state.
     */
    public static boolean isForbidden(AntiData anti) {
        return anti != null && anti.getBlock_stat() != 0;
    }

    public static boolean isMuted(AntiData anti) {
        // Muted only for the exact value 1; any other value is not muted.
        return anti != null && anti.getIs_mute() == 1;
    }

    public static boolean needsVerification(AntiData anti) {
        // Verification is needed only for the exact value 1.
        return anti != null && anti.getNeed_vcode() == 1;
    }

    public static boolean isRestricted(AntiData anti) {
        // Any nonzero hide state counts.
        return anti != null && anti.getHide_stat() != 0;
    }

    /** Tells the user that the operation is refused in the anti data's forum. */
    public static void startAntiActivity(Activity activity, AntiData anti, OperationType type, PageType pageType) {
        // activity and anti must not be null, since the text is read from the activity and filled
        // with the anti data's forum name.
        showAntiDialog(activity, activity.getString(R.string.anti_refused, anti.getBlock_forum_name()));
    }
}
