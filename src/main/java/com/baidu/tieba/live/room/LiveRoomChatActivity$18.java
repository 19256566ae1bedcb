package com.baidu.tieba.live.room;

import com.baidu.adp.lib.util.l;

class LiveRoomChatActivity$18 implements Runnable {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$18(LiveRoomChatActivity liveRoomChatActivity) {
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Acts on mInputState: -3 calls l.d and -2 calls l.c. Any other value does nothing.
     */
    public void run() {
        switch (this.this$0.mInputState) {
            case -3:
                // An open reminder dialog takes priority and its edit text is the target.
                // Otherwise the navigation bar is used, skipped when there is no current view.
                if (this.this$0.mReminderDialog == null || !this.this$0.mReminderDialog.isShowing()) {
                    if (this.this$0.getCurrentView() != null) {
                        l.d(this.this$0.mActivity.getPageContext().getPageActivity(), this.this$0.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                l.d(this.this$0.mActivity.getPageContext().getPageActivity(), this.this$0.mReminderDialog.getEditText());
                return;
            case -2:
                if (this.this$0.mReminderDialog == null || !this.this$0.mReminderDialog.isShowing()) {
                    if (this.this$0.getCurrentView() != null) {
                        l.c(this.this$0.mActivity.getPageContext().getPageActivity(), this.this$0.getCurrentView().getNavigationbar());
                        return;
                    }
                    return;
                }
                l.c(this.this$0.mActivity.getPageContext().getPageActivity(), this.this$0.mReminderDialog.getEditText());
                return;
            default:
                return;
        }
    }
}
