/*
 * Forwards the dialog's negative button to whatever cancel callback the host view holds at the
 * moment of the click, so one set after the dialog was built still applies; none set means nothing
 * happens.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.tbadk.core.dialog.CustomAlertDialog;

class CancelCallbackForwarder implements CustomAlertDialog.OnButtonClickListener {
    final GroupAddressLocateView host;

    CancelCallbackForwarder(GroupAddressLocateView host) {
        this.host = host;
    }

    @Override // com.baidu.tbadk.core.dialog.CustomAlertDialog.OnButtonClickListener
    public void onClick(CustomAlertDialog dialog) {
        if (this.host.mCancelCallBack != null) {
            this.host.mCancelCallBack.onClick(dialog);
        }
    }
}
