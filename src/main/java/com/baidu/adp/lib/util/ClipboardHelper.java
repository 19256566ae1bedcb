/*
 * Puts plain text on the system clipboard through the application instance, so callers need no
 * context of their own.
 */
package com.baidu.adp.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** Puts text on the system clipboard. */
public class ClipboardHelper {
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) TbadkCoreApplication.getInst().getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text, or a clipboard service that is not available, is skipped silently. The clip
        // is given a null label.
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyToClipboard(String text) {
        copyText(text);
    }
}
