/*
 * Fetches a forum's post prefixes over HTTP and reports the result through a callback. The
 * constructor registers an HTTP task and a response listener for command 1002701. requestPrefix
 * sends a message with that command, and the listener turns the response into onSuccess or
 * onFailure. Each new loader registers the task and listener again.
 */
package com.baidu.tieba.sharewrite;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.task.TbHttpMessageTask;

public class PostPrefixLoader {
    private BaseActivity activity;
    /**
     * Nullable; when it is null, responses are ignored and neither callback method runs.
     */
    private final PostPrefixCallback callback;

    public interface PostPrefixCallback {
        void onFailure();

        void onSuccess(boolean hasPostPrefix, PostPrefixData postPrefixData);
    }

    /**
     * Registration happens here, so the listener is in place before any requestPrefix call.
     */
    public PostPrefixLoader(BaseActivity activity, PostPrefixCallback callback) {
        this.activity = activity;
        this.callback = callback;
        registerPrefixTask();
    }

    /**
     * Does nothing without an activity; the answer arrives later through the registered listener,
     * not as a return value.
     */
    public void requestPrefix(String forumName) {
        if (this.activity != null) {
            // The task, this message and the listener all use the same command number and must
            // stay in step.
            HttpMessage httpMessage = new HttpMessage(1002701);
            httpMessage.addParam("fname", forumName);
            this.activity.sendMessage((Message) httpMessage);
        }
    }

    public void registerPrefixTask() {
        if (this.activity != null) {
            MessageManager messageManager = MessageManager.getInstance();
            // The path is appended to the configured server address.
            String serverAddress = TbConfig.SERVER_ADDRESS + "c/f/forum/getprefix";
            TbHttpMessageTask httpMessageTask = new TbHttpMessageTask(1002701, serverAddress);
            // Responses are parsed into ForumPrefixResponsedMessage, which the success check below
            // requires.
            httpMessageTask.setResponsedClass(ForumPrefixResponsedMessage.class);
            messageManager.registerTask(httpMessageTask);
            this.activity.registerListener(new HttpMessageListener(1002701) {
                @Override
                public void onMessage(HttpResponsedMessage responseMessage) {
                    if (PostPrefixLoader.this.callback != null) {
                        // A missing response or one for another command is reported as a failure.
                        if (responseMessage == null || responseMessage.getCmd() != 1002701) {
                            PostPrefixLoader.this.callback.onFailure();
                            return;
                        }
                        int statusCode = responseMessage.getStatusCode();
                        int errorNo = responseMessage.getError();
                        // A non-200 status, a server error number or an unexpected message type
                        // counts as a failure too.
                        if (statusCode == 200 && errorNo == 0 && (responseMessage instanceof ForumPrefixResponsedMessage)) {
                            ForumPrefixResponsedMessage responsedMessage = (ForumPrefixResponsedMessage) responseMessage;
                            PostPrefixLoader.this.callback.onSuccess(responsedMessage.isHasPostpre(), responsedMessage.getData());
                        } else {
                            PostPrefixLoader.this.callback.onFailure();
                        }
                    }
                }
            });
        }
    }
}
