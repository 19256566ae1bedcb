/*
 * Wraps LayoutInflater.from(context) behind one shared instance; each call uses the given
 * context's inflater, so the views take that context's theme.
 */
package com.baidu.adp.lib.g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates layouts: getInstance() is the one inflater. */
public class LayoutInflaterHelper {
    private static final LayoutInflaterHelper INSTANCE = new LayoutInflaterHelper();

    public static LayoutInflaterHelper getInstance() {
        return INSTANCE;
    }

    /** Inflates the layout into the root (attached when a root is given). */
    public View inflate(Context context, int layoutResId, ViewGroup root) {
        // When root is not null, LayoutInflater returns the root itself rather than the inflated
        // view.
        return LayoutInflater.from(context).inflate(layoutResId, root);
    }

    /** Inflates the layout with the parent's layout parameters, attached to it or not. */
    public View inflate(Context context, int layoutResId, ViewGroup parent, boolean attach) {
        // With attach false the parent only supplies layout parameters, and the inflated view is
        // returned unattached.
        return LayoutInflater.from(context).inflate(layoutResId, parent, attach);
    }
}
