/*
 * Receives level-info replies that arrive over HTTP or over a socket, under the two command ids
 * given at construction. It passes the decoded result, the error code and the error text to the
 * model's callback, always with isFromNetwork set to true.
 */
package com.baidu.tieba.forumMember.tbtitle.model;

import com.baidu.adp.framework.listener.HttpSocketMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoHttpResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoSocketResponsedMessage;

class LevelInfoResponseListener extends HttpSocketMessageListener {
    final LevelInfoModel model;

    LevelInfoResponseListener(LevelInfoModel model, int cmdId, int socketCmdId) {
        super(cmdId, socketCmdId);
        this.model = model;
    }

    @Override
    public void onMessage(ResponsedMessage<?> msg) {
        // A null message fails both instanceof checks. Null messages and unexpected reply types
        // produce no callback.
        if (msg instanceof GetLevelInfoHttpResponsedMessage) {
            GetLevelInfoHttpResponsedMessage responsedMessage = (GetLevelInfoHttpResponsedMessage) msg;
            this.model.callback.onResult(responsedMessage.getResult(), true, responsedMessage.getError(), responsedMessage.getErrorString());
        } else if (msg instanceof GetLevelInfoSocketResponsedMessage) {
            GetLevelInfoSocketResponsedMessage responsedMessage2 = (GetLevelInfoSocketResponsedMessage) msg;
            // The socket reply exposes its payload through getmResult instead of getResult.
            this.model.callback.onResult(responsedMessage2.getmResult(), true, responsedMessage2.getError(), responsedMessage2.getErrorString());
        }
    }
}
