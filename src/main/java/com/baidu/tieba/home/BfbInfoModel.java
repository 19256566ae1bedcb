/*
 * Fetches the user's bfb info for the create-bar guide page and passes it to a callback. The
 * constructor registers socket command 309366 and the combined socket-and-HTTP task 1003100 with
 * their response classes, then adds the listener. LoadData sends the request, and the listener
 * passes either response type to the callback. release removes the listener and both tasks.
 */
package com.baidu.tieba.home;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

import tbclient.UserBfbInfo;

public class BfbInfoModel extends BdBaseModel<CreateBarGuideActivity> {
    private BfbInfoCallback callback;
    /**
     * Listens on both the HTTP and the socket command, so one handler serves whichever response
     * arrives.
     */
    NetMessageListener messageListener = new NetMessageListener(1003100, 309366) {
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null && ((responsedMessage instanceof BfbInfoHttpResponseMessage) || (responsedMessage instanceof BfbInfoSocketResponseMessage))) {
                UserBfbInfo bfbInfo = null;
                // On error, the callback gets the code and message with null info. On success, the
                // info comes from whichever response type arrived, and it can still be null if the
                // reply had no data.
                if (responsedMessage.getError() != 0) {
                    if (BfbInfoModel.this.callback != null) {
                        BfbInfoModel.this.callback.onResult(responsedMessage.getError(), responsedMessage.getErrorString(), null);
                    }
                } else {
                    if (responsedMessage instanceof BfbInfoHttpResponseMessage) {
                        bfbInfo = ((BfbInfoHttpResponseMessage) responsedMessage).getBfbInfo();
                    } else if (responsedMessage instanceof BfbInfoSocketResponseMessage) {
                        bfbInfo = ((BfbInfoSocketResponseMessage) responsedMessage).getBfbInfo();
                    }
                    if (BfbInfoModel.this.callback != null) {
                        BfbInfoModel.this.callback.onResult(responsedMessage.getError(), responsedMessage.getErrorString(), bfbInfo);
                    }
                }
            }
        }
    };

    public interface BfbInfoCallback {
        void onResult(int error, String errorString, UserBfbInfo userBfbInfo);
    }

    /**
     * Registers the tasks and then the listener, so the model can send and receive as soon as it
     * is built.
     */
    public BfbInfoModel(CreateBarGuideActivity createBarGuideActivity) {
        super(createBarGuideActivity.getPageContext());
        registerMessageTypes();
        registerMessageListener();
    }

    private void registerMessageTypes() {
        TbadkCoreMessageRegistry.registerSocketTask(309366, BfbInfoSocketResponseMessage.class, false, false);
        TbadkCoreMessageRegistry.registerSocketAndHttpTask(309366, 1003100, TbConfig.GET_BFB_INFO, BfbInfoHttpResponseMessage.class, false, false, false, false);
    }

    private void registerMessageListener() {
        registerListener(this.messageListener);
    }

    /**
     * Always returns false; the result arrives later through the callback.
     */
    public boolean LoadData() {
        sendMessage(new BfbInfoRequestMessage());
        return false;
    }

    /**
     * Does nothing and returns false; a request already sent is not cancelled.
     */
    public boolean cancelLoadData() {
        return false;
    }

    public void setCallback(BfbInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Undoes the constructor's registrations; until this runs, the listener and both tasks stay
     * registered with MessageManager.
     */
    public void release() {
        MessageManager.getInstance().unRegisterListener(this.messageListener);
        MessageManager.getInstance().unRegisterTask(309366);
        MessageManager.getInstance().unRegisterTask(1003100);
    }
}
