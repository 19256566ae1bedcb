package com.baidu.tbadk.core.view;

import android.view.View;

/**
 * Told of an event on a view of a list or panel, with the data the view shows.
 */
public interface ViewEventListener {
    /**
     * view is the one the event happened on; data is the item it shows.
     */
    void onViewEvent(View view, Object data);
}
