/*
 * Shows or hides the view's bottom divider line as a touch progresses: it is visible on press and
 * release and hidden while the finger moves.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.MotionEvent;
import android.view.View;

class GroupInfoTouchListener implements View.OnTouchListener {
    final GroupInfoView viewHolder;

    GroupInfoTouchListener(GroupInfoView groupInfoView) {
        this.viewHolder = groupInfoView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other
        // action leaves the divider unchanged.
        switch (motionEvent.getAction()) {
            case 0:
                this.viewHolder.bottomDividerLine.setVisibility(View.VISIBLE);
                // Every branch returns false, so the event is never consumed and the view's own
                // handling still runs.
                return false;
            case 1:
                this.viewHolder.bottomDividerLine.setVisibility(View.VISIBLE);
                return false;
            case 2:
                this.viewHolder.bottomDividerLine.setVisibility(View.GONE);
                return false;
            default:
                return false;
        }
    }
}
