/*
 * Each model has its own listener, tagged with its own unique id. likeForum registers that
 * listener and sends the request. onLikeResponse unregisters it, records the error and hands the
 * ForumLikeData carried on the request to the callback. The loading flag lets each instance have
 * only one request in flight.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * Likes a forum on the server (HTTP 1002001, c/c/forum/like, params kw, fid and from). The
 * callback gets a ForumLikeData on success, null on failure (see getErrorCode/getErrorString).
 */
public class LikeForumModel {
    public static final int CMD_LIKE_FORUM = 1002001;
    private final BdUniqueId tag = BdUniqueId.gen();
    private final HttpMessageListener listener;
    private LoadDataCallback callback;
    private String from;
    private boolean loading;
    private int errorCode;
    private String errorString;

    public LikeForumModel(TbPageContext<?> pageContext) {
        // The HTTP task is registered with MessageManager only if no task exists yet for this
        // command, so every instance after the first reuses the task already registered.
        if (MessageManager.getInstance().findTask(CMD_LIKE_FORUM) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_LIKE_FORUM, TbConfig.SERVER_ADDRESS + "c/c/forum/like");
            task.setResponsedClass(JsonHttpResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        this.listener = new HttpMessageListener(CMD_LIKE_FORUM, true) {
            @Override
            public void onMessage(HttpResponsedMessage response) {
                onLikeResponse(response);
            }
        };
        // The tag lets cancelRequest remove only the messages that this model sent.
        this.listener.setTag(this.tag);
    }

    public void setLoadDataCallBack(LoadDataCallback callback) {
        this.callback = callback;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorString() {
        return this.errorString;
    }

    public void likeForum(String forumName, String forumId) {
        // A call made while a request is in flight is dropped, and no callback is made for it.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The listener is registered only for the life of one request and is removed again on
        // response or cancel.
        MessageManager.getInstance().registerListener(this.listener);
        HttpMessage message = new HttpMessage(CMD_LIKE_FORUM, this.tag);
        message.addParam("kw", forumName);
        message.addParam("fid", forumId);
        if (this.from != null) {
            message.addParam("from", this.from);
        }
        // The forum's id and name travel with the request as its extra, so the response handler
        // can return them without parsing the reply.
        message.setExtra(new ForumLikeData(forumId, forumName));
        MessageManager.getInstance().sendMessage(message);
    }

    /** Drops the request still running; its callback is not called. */
    public void cancelRequest() {
        this.loading = false;
        MessageManager.getInstance().unRegisterListener(this.listener);
        MessageManager.getInstance().removeMessage(this.tag);
    }

    private void onLikeResponse(HttpResponsedMessage response) {
        this.loading = false;
        MessageManager.getInstance().unRegisterListener(this.listener);
        // errorCode is 0 on success. Otherwise it is the server error, or the HTTP status when
        // that error is 0; a failed reply with error 0 and status 500 gives 500.
        this.errorCode = response.isSuccess() ? 0 : response.getError() != 0 ? response.getError() : response.getStatusCode();
        this.errorString = response.getErrorString();
        ForumLikeData data = null;
        if (this.errorCode == 0) {
            // This is the object created in likeForum. The reply is not parsed into it here, so
            // its level and score fields keep their defaults.
            data = (ForumLikeData) response.getOrginalMessage().getExtra();
            data.setLike(1);
        }
        // On failure the callback gets null. Without a callback, the result is discarded.
        if (this.callback != null) {
            this.callback.onLoaded(data);
        }
    }
}
