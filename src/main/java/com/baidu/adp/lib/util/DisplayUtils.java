/*
 * Static helpers over a Context: dimension lookup and dp-to-pixel conversion, screen size from the
 * display metrics, toasts, showing and hiding the soft keyboard through InputMethodManager, and
 * enlarging a view's touch target through its parent's TouchDelegate.
 */
package com.baidu.adp.lib.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class DisplayUtils {
    /**
     * getDimensionPixelSize rounds to whole pixels and gives at least one pixel for any size that
     * isn't zero.
     */
    public static int getDimens(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimensionPixelSize(Context context, int dimenResId) {
        return getDimens(context, dimenResId);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // The metrics follow the current configuration, so width and height swap when the screen
        // turns.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenDimensions(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showToast(Context context, String text) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textResId) {
        showToast(context, context.getString(textResId));
    }

    /** Opens the soft keyboard for the view. */
    public static void showSoftKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideSoftKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Closes the soft keyboard that the view (an input field) opened. */
    public static void hideSoftKeyPad(Context context, View view) {
        // The null guard matters because hideSoftKeyboard reads the view's window token.
        if (context != null && view != null) {
            hideSoftKeyboard(context, view);
        }
    }

    /** Opens the soft keyboard for the view, focused first. */
    public static void showSoftKeyPad(Context context, View view) {
        if (view != null) {
            // Focus comes first because showSoftInput opens the keyboard only for the view that
            // has input focus.
            view.requestFocus();
            showSoftKeyboard(context, view);
        }
    }

    /** Widens the touch area of a view by the given pixels on each side. */
    public static void expandTouchArea(Context context, View view, int left, int top, int right, int bottom) {
        // A view has a single TouchDelegate, so a later call for a sibling in the same parent
        // replaces this one.
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting defers reading the hit rect until queued UI work has run; each inset goes
        // through dip2px, e.g. left 10 at density 2 moves the left edge 20 px out.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= dip2px(context, left);
            bounds.top -= dip2px(context, top);
            bounds.right += dip2px(context, right);
            bounds.bottom += dip2px(context, bottom);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
