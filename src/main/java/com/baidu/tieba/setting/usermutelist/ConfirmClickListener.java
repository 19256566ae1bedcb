/*
 * Re-sends a failed mute request when the user confirms the retry dialog.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tieba.usermute.UserMuteAddAndDelCustomMessage;

/** Confirms the failed request: it is sent again. */
class ConfirmClickListener implements TbAlertDialog.OnButtonClickListener {
    private final UserMuteListActivity activity;
    private final UserMuteAddAndDelCustomMessage request;

    ConfirmClickListener(UserMuteListActivity activity, UserMuteAddAndDelCustomMessage request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(TbAlertDialog dialog) {
        dialog.dismiss();
        // Nothing is sent once the screen is gone.
        if (this.activity.pageContext != null) {
            // The same request object is sent again, so its muteListTag id still lets
            // BlockMessageListener match the new reply.
            MessageManager.getInstance().sendMessage(this.request);
        }
    }
}
