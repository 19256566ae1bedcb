package com.baidu.tbadk.core.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Walks a view tree.
 */
public class ViewHelper {
    /** Called for each view; returning true stops the walk. */
    public interface ViewCallback {
        boolean onViewFound(View view);
    }

    /**
     * Hands the root and every view under it, depth first, to the callback until it returns true
     * (then this returns true). With skipRoot the root itself is not handed over.
     */
    public static boolean processAllViewsIn(View root, boolean skipRoot, ViewCallback callback) {
        // skipRoot applies to the top call only; children are always handed over.
        if (!skipRoot && callback.onViewFound(root)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first, in child index order. A true from below ends the whole walk.
                if (processAllViewsIn(group.getChildAt(i), false, callback)) {
                    return true;
                }
            }
        }
        return false;
    }
}
