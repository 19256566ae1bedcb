package com.baidu.hao123sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers of the SDK.
 */
public class UIUtil {
    public static void showToast(Context context, String text) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
