/*
 * Delayed task that hides the delete tip, and does nothing if onDestory has already cleared the
 * view's tip reference.
 */
package com.baidu.tieba.im.groupActivity;

import android.view.View;

class HideDelTipTask implements Runnable {
    final GroupActivityView view;

    HideDelTipTask(GroupActivityView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.view.delTipText != null) {
            this.view.delTipText.setVisibility(View.GONE);
        }
    }
}
