/*
 * Routes forum detail responses from both the HTTP and socket channels to the model's callback.
 * Null or failed responses become onDetailError, and successful ones are dispatched by their
 * concrete response class.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;

class ForumDetailResponseListener extends NetMessageListener {
    final ForumDetailModel model;

    ForumDetailResponseListener(ForumDetailModel model, int httpCmdId, int socketCmdId) {
        super(httpCmdId, socketCmdId);
        this.model = model;
    }

    public void onMessage(ResponsedMessage<?> message) {
        // A null message is reported as an error with no message text.
        if (message == null) {
            if (this.model.callback != null) {
                this.model.callback.onDetailError(null);
            }
        } else if (message.hasError()) {
            if (this.model.callback != null) {
                this.model.callback.onDetailError(message.getErrorString());
            }
        } else {
            // Both instanceof checks run independently, so a response of either class reaches only
            // its matching callback.
            if (message instanceof ForumDetailHttpResponse) {
                this.model.callback.onHttpDetail((ForumDetailHttpResponse) message);
            }
            if (message instanceof ForumDetailSocketResponse) {
                this.model.callback.onSocketDetail((ForumDetailSocketResponse) message);
            }
        }
    }
}
