package com.baidu.adp.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The name some callers use for NetworkUtils, with the keyboard's c (hide) and d (show). */
public class l extends NetworkUtils {
    /** Hides the keyboard of the window the view is in. */
    public static void c(Context context, View view) {
        // A null view is skipped; the context must not be null.
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the view. */
    public static void d(Context context, View view) {
        if (view != null) {
            // The input method shows only for a focused view, so focus is asked first.
            view.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
