/*
 * Handles socket responses to mask update requests. It acts only when the originating request has
 * mask type 12, the type ForumDetailModel sends. A failure shows a toast and reports false, and
 * success reports true. The result goes to onUnmaskResult or onMaskResult depending on the
 * request's isMask value.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.message.RequestUpdateMaskInfoMessage;
import com.baidu.tbadk.core.message.ResponseUpdateMaskInfoMessage;
import com.baidu.tieba.R;

class MaskUpdateListener extends SocketMessageListener {
    final ForumDetailModel model;

    MaskUpdateListener(ForumDetailModel model, int cmdId) {
        super(cmdId);
        this.model = model;
    }

    @Override
    public void onMessage(SocketResponsedMessage message) {
        if (message instanceof ResponseUpdateMaskInfoMessage) {
            ResponseUpdateMaskInfoMessage response = (ResponseUpdateMaskInfoMessage) message;
            Message originalMessage = response.getOrginalMessage();
            if (originalMessage instanceof RequestUpdateMaskInfoMessage) {
                RequestUpdateMaskInfoMessage requestMessage = (RequestUpdateMaskInfoMessage) originalMessage;
                // Other mask types share this command, so their responses are ignored here.
                if (requestMessage.getMaskType() == 12) {
                    if (response.getError() != 0) {
                        String errorString;
                        // When the server gives no error text, a generic network error string is
                        // shown.
                        if (StringUtils.isNull(response.getErrorString())) {
                            errorString = this.model.activity.getResources().getString(R.string.neterror);
                        } else {
                            errorString = response.getErrorString();
                        }
                        this.model.activity.showToast(errorString);
                        // An isMask of 0 is what requestUpdateMask(true) sends, so it reports
                        // through onUnmaskResult.
                        if (requestMessage.getIsMask() == 0) {
                            this.model.callback.onUnmaskResult(false);
                            return;
                        } else {
                            this.model.callback.onMaskResult(false);
                            return;
                        }
                    }
                    if (requestMessage.getIsMask() == 0) {
                        this.model.callback.onUnmaskResult(true);
                    } else {
                        this.model.callback.onMaskResult(true);
                    }
                }
            }
        }
    }
}
