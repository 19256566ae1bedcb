package com.baidu.tbadk.coreExtra.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.tieba.R;

/**
 * What a QR scan that opens no link shows: the text it read, or that it read nothing. The
 * button scans again through the given listener.
 */
public class ScanResultDialogs {
    public static void showTextResultDialog(Activity activity, DialogInterface.OnClickListener rescan, String text) {
        show(activity, rescan, activity.getString(R.string.scan_result), text);
    }

    public static void showNoResultDialog(Activity activity, DialogInterface.OnClickListener restart) {
        // No title; the message says nothing was read.
        show(activity, restart, null, activity.getString(R.string.scan_no_result));
    }

    private static void show(Activity activity, DialogInterface.OnClickListener listener, String title, String message) {
        // A finishing activity cannot show a dialog, so nothing shows and the listener never runs.
        if (activity.isFinishing()) {
            return;
        }
        // Not cancelable: the only way out is the button, which runs the listener.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.scan_again, listener).show();
    }
}
