/*
 * The keyboard target depends on the reminder dialog. When the dialog exists and is showing, the
 * keyboard is tied to its edit text; otherwise it is tied to the current view's navigation bar.
 * When there is no current view, nothing happens. Both paths take the window context from
 * mActivity's page activity.
 */
package com.baidu.tieba.live.room;

import com.baidu.adp.lib.util.DisplayUtils;

/**
 * Applies the keyboard action chosen by mInputState, -3 using DisplayUtils.showSoftKeyPad and -2 using DisplayUtils.hideSoftKeyPad; any other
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
                // A dialog that exists but is not showing is treated like no dialog, so the
                // keyboard goes to the main view instead.
                if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                    if (this.activity.getCurrentView() != null) {
                        DisplayUtils.showSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                DisplayUtils.showSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                return;
            case -2:
                if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                    if (this.activity.getCurrentView() != null) {
                        DisplayUtils.hideSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                DisplayUtils.hideSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                return;
            default:
                return;
        }
    }
}
