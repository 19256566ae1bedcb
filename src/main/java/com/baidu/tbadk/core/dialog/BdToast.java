/*
 * Wraps an Android Toast shown for the short duration. makeText builds one to show later, and the
 * static show builds and shows one in a single call.
 */
package com.baidu.tbadk.core.dialog;

import android.content.Context;
import android.widget.Toast;

/** A short message over the screen. */
public class BdToast {
    private final Toast toast;

    private BdToast(Toast toast) {
        this.toast = toast;
    }

    public static BdToast makeText(Context context, String text) {
        return new BdToast(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public static void show(Context context, String text) {
        makeText(context, text).show();
    }

    public void show() {
        this.toast.show();
    }
}
