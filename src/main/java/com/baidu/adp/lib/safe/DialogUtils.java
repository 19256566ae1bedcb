/*
 * Shows or dismisses a dialog only when its activity passes isActivityValid.
 */
package com.baidu.adp.lib.safe;

import android.app.Activity;
import android.app.Dialog;

/** Shows and dismisses dialogs only while their activity is alive. */
public class DialogUtils {
    public static boolean isActivityValid(Activity activity) {
        // A null, finishing or destroyed activity counts as invalid, and both methods then do
        // nothing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showDialog(Dialog dialog, Activity activity) {
        if (dialog != null && isActivityValid(activity)) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog, Activity activity) {
        if (dialog != null && dialog.isShowing() && isActivityValid(activity)) {
            dialog.dismiss();
        }
    }
}
