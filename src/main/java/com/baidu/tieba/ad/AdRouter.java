/*
 * Opens a link through an ACTION_VIEW intent in whatever app handles it, through one shared
 * instance reached with getInstance.
 */
package com.baidu.tieba.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens an ad's link in the browser. */
public class AdRouter {
    /**
     * Built when the class loads, so getInstance returns this one object every time, with no
     * locking.
     */
    private static final AdRouter INSTANCE = new AdRouter();

    public static AdRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        // A null context, or a null or empty url, returns at once and starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Lets a non-activity context, such as the application, start the screen; without this
        // flag Android throws there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
