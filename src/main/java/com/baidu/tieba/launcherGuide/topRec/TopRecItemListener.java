package com.baidu.tieba.launcherGuide.topRec;

import android.view.View;

import com.baidu.tbadk.core.view.ViewEventListener;

/** A tap on a forum's row does what its like button does. */
class TopRecItemListener implements ViewEventListener {
    private final TopRecActivity activity;

    TopRecItemListener(TopRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewEvent(View view, Object data) {
        // The row goes to onClick as if it were the like button; its tag holds the same forum id.
        // data is not used.
        this.activity.onClick(view);
    }
}
