/*
 * Deletes a thread over HTTP for a forum manager or the thread's author, and reports the outcome
 * through the model's load callback. The constructor registers the delete task once for all
 * models, plus a listener. deleteThread remembers the message it sends in sending, and the
 * listener acts only on the answer to that exact message, turning it into a DeleteResult. Clearing
 * sending, through cancelAllTask or cancelLoadData, makes the pending answer be ignored.
 */
package com.baidu.tieba.tbadkCore.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * A forum manager's (or an author's) actions on threads: deleteThread sends HTTP 1001722
 * (c/c/bawu/delthread) and hands a DeleteResult to the load callback.
 */
public class ForumManageModel extends BdBaseModel<Object> {
    public static final int CMD_DELETE_THREAD = 1001722;
    /**
     * The one delete whose answer is awaited, or null. A newer deleteThread replaces it, so the
     * older request's answer is then dropped.
     */
    private HttpMessage sending;

    /** How a delete went: success, or the server's message. */
    public static class DeleteResult {
        public boolean success;
        public String errorMessage;
    }

    private final HttpMessageListener deleteListener = new HttpMessageListener(CMD_DELETE_THREAD) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // This is an identity comparison, so answers that are not to the awaited message are
            // skipped here. That includes an answer to a request that was replaced or cancelled.
            if (sending == null || responsedMessage.getOrginalMessage() != sending) {
                return;
            }
            // Cleared before the callback runs, so isLoading already returns false inside the
            // callback.
            sending = null;
            DeleteResult result = new DeleteResult();
            result.success = responsedMessage.isSuccess();
            result.errorMessage = responsedMessage.getErrorString();
            if (mLoadDataCallBack != null) {
                mLoadDataCallBack.callback(result);
            }
        }
    };

    public ForumManageModel(TbPageContext<?> pageContext) {
        super(null);
        this.unique_id = pageContext.getUniqueId();
        if (MessageManager.getInstance().findTask(CMD_DELETE_THREAD) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_DELETE_THREAD, TbConfig.SERVER_ADDRESS + "c/c/bawu/delthread");
            task.setResponsedClass(JsonHttpResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        registerListener(this.deleteListener);
    }

    /** Deletes the thread (type 3 a story, by its author or a manager); isSelf when the author deletes. */
    public void deleteThread(String forumId, String forumName, String threadId, String postId, int type, int isFinal, boolean isSelf) {
        HttpMessage message = new HttpMessage(CMD_DELETE_THREAD);
        message.addParam("fid", forumId);
        message.addParam("word", forumName);
        message.addParam("z", threadId);
        message.addParam("pid", postId);
        message.addParam("delete_type", type);
        message.addParam("is_finf", isFinal);
        // For example, an author deleting their own thread sends is_self=1, and a manager sends 0.
        message.addParam("is_self", isSelf ? 1 : 0);
        this.sending = message;
        sendMessage(message);
    }

    public boolean isLoading() {
        return this.sending != null;
    }

    /** Drops the answer of the delete still on its way. */
    public void cancelAllTask() {
        this.sending = null;
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelAllTask();
        return true;
    }
}
