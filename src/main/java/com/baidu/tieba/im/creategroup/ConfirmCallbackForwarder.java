/*
 * Forwards the dialog's positive button to whatever confirm callback the host view holds at the
 * moment of the click, so one set after the dialog was built still applies; none set means nothing
 * happens.
 */
package com.baidu.tieba.im.creategroup;

import com.baidu.tbadk.core.dialog.CustomAlertDialog;

class ConfirmCallbackForwarder implements CustomAlertDialog.OnButtonClickListener {
    final GroupAddressLocateView host;

    ConfirmCallbackForwarder(GroupAddressLocateView host) {
        this.host = host;
    }

    @Override // com.baidu.tbadk.core.dialog.CustomAlertDialog.OnButtonClickListener
    public void onClick(CustomAlertDialog dialog) {
        if (this.host.mConfirmCallBack != null) {
            this.host.mConfirmCallBack.onClick(dialog);
        }
    }
}
