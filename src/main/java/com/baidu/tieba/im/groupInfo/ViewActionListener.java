/*
 * Callback for an action on a view, given the view, a data object and an integer.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(View view, Object obj, int i);
}
