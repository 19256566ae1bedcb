package com.baidu.tbadk.listener;

import android.view.View;

/** Sees a click first; returning true keeps the view from acting on it. */
public interface OnInterceptClickListener {
    /**
     * Returning false lets the view's own click handling go ahead.
     */
    boolean onInterceptClick(View v);
}
