/*
 * Shows short toasts after converting full-width characters, reusing one shared Toast so a new
 * message replaces the previous text instead of stacking. showToast hands the message to a new
 * background thread, which only posts an update to a handler on the main looper. The update runs
 * under toastLock, so the shared toast is created once and then only gets new text.
 */
package com.baidu.dq.advertise.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    static Object toastLock = new Object();
    static Toast toast = null;
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    // Converts full-width characters (including the ideographic space) to their half-width forms
    static String toHalfWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                // Shift example: 65281 becomes 65281 - 65248 = 33; the strict bounds limit the
                // shift to 65281 through 65374, and other characters pass through unchanged.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static void showToast(Context context, String message) {
        // Null or empty messages become "", so toHalfWidth never receives null.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        message = toHalfWidth(message);
        showToastAsync(context, message, Toast.LENGTH_SHORT);
    }

    private static void showToastAsync(Context context, String message, int duration) {
        new Thread(new ToastTask(message, context, duration)).start();
    }

    static final class ToastTask implements Runnable {
        final String text;
        final Context context;
        final int duration;

        ToastTask(String message, Context context, int duration) {
            this.text = message;
            this.context = context;
            this.duration = duration;
        }

        @Override
        public void run() {
            mainHandler.post(new ToastUpdateRunnable(this));
        }

        static class ToastUpdateRunnable implements Runnable {
            final ToastTask task;

            ToastUpdateRunnable(ToastTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                synchronized (toastLock) {
                    // The context and duration of the first toast are kept; later tasks change
                    // only its text.
                    if (toast != null) {
                        toast.setText(toHalfWidth(task.text));
                    } else {
                        toast = Toast.makeText(task.context, toHalfWidth(task.text), task.duration);
                    }
                    toast.show();
                }
            }
        }
    }
}
