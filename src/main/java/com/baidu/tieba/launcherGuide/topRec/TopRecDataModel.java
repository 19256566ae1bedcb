/*
 * Registers the recommended-forums HTTP task once in the shared MessageManager and decodes each
 * reply into a new TRForumListData. The result goes to whichever TopRecDataListener is set.
 * LoadData only sends the request, and the outcome arrives later through the listener registered
 * in the constructor.
 */
package com.baidu.tieba.launcherGuide.topRec;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

/**
 * Loads the recommended forums from the server (HTTP 1002005, c/f/forum/toprec) for the screen.
 */
public class TopRecDataModel {
    static final int CMD_TOP_REC = 1002005;
    private final TopRecActivity activity;
    private TopRecDataListener dataListener;

    /** The server's reply: the forums. */
    public static class TopRecResponsedMessage extends JsonHttpResponsedMessage {
        public TRForumListData data;

        public TopRecResponsedMessage(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            this.data = new TRForumListData();
            this.data.parserJson(json);
        }
    }

    TopRecDataModel(TopRecActivity activity) {
        this.activity = activity;
        // The task lives in the shared MessageManager, so a second model must not register it
        // again.
        if (MessageManager.getInstance().findTask(CMD_TOP_REC) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_TOP_REC, TbConfig.SERVER_ADDRESS + "c/f/forum/toprec");
            task.setResponsedClass(TopRecResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        activity.registerListener(new HttpMessageListener(CMD_TOP_REC, true) {
            @Override
            public void onMessage(HttpResponsedMessage response) {
                // A reply that arrives before a data listener is set is dropped, so
                // setDataListener must come before LoadData.
                if (TopRecDataModel.this.dataListener == null) {
                    return;
                }
                // The data stays null if the reply is of another class or was not decoded, and
                // that counts as a failure below.
                TRForumListData data = response instanceof TopRecResponsedMessage ? ((TopRecResponsedMessage) response).data : null;
                if (response.isSuccess() && data != null) {
                    TopRecDataModel.this.dataListener.onDataLoaded(data);
                } else {
                    TopRecDataModel.this.dataListener.onDataFailed(response.getErrorString());
                }
            }
        });
    }

    void setDataListener(TopRecDataListener dataListener) {
        this.dataListener = dataListener;
    }

    void LoadData() {
        // The request carries no parameters, and its result comes back through the listener set up
        // in the constructor.
        this.activity.sendMessage(new HttpMessage(CMD_TOP_REC));
    }
}
