package com.baidu.tieba.live.room;

import com.baidu.adp.lib.util.l;

/**
 * Applies the keyboard action chosen by mInputState, -3 using l.d and -2 using l.c; any other
 * state does nothing.
 */
class LiveRoomChatActivity$18 implements Runnable {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$18(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        switch (this.activity.mInputState) {
            case -3:
                // The reminder dialog's edit text is the target while the dialog shows; otherwise
                // the navigation bar of the current view, if any.
                if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                    if (this.activity.getCurrentView() != null) {
                        l.d(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                l.d(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                return;
            case -2:
                if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                    if (this.activity.getCurrentView() != null) {
                        l.c(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                l.c(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                return;
            default:
                return;
        }
    }
}
