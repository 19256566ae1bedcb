package com.baidu.adp.lib.g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates layouts: ek() is the one inflater. */
public class b {
    private static final b INSTANCE = new b();

    public static b ek() {
        return INSTANCE;
    }

    /** Inflates the layout into the root (attached when a root is given). */
    public View inflate(Context context, int layoutResId, ViewGroup root) {
        // With a root the view is attached and the root is returned, not the inflated view.
        return LayoutInflater.from(context).inflate(layoutResId, root);
    }

    /** Inflates the layout with the parent's layout parameters, attached to it or not. */
    public View a(Context context, int layoutResId, ViewGroup parent, boolean attach) {
        // With attach false the parent only supplies layout parameters, and the inflated view is
        // returned.
        return LayoutInflater.from(context).inflate(layoutResId, parent, attach);
    }
}
