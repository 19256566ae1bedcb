/*
 * Praises a thread's first post or takes the praise back over HTTP, and passes the server's answer
 * to a PraiseCallback. Call setUniqueId first, then registerListener, which registers the shared
 * HTTP task once and adds a page listener tagged with that id. doPraise then sends requests under
 * the same id, and the listener hands the callback either the answer's JSON text or the error code
 * and text.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

/**
 * Praises a thread's first post, or takes the praise back (HTTP CMD, c/c/thread/praise); the
 * callback hears the server's answer to the page's own requests.
 */
public class PraiseController {
    public static final int CMD = 1001526;
    private final TbPageContext<?> pageContext;
    private final PraiseCallback callback;
    /**
     * Set this before registerListener and doPraise, because both read the tag from it at the
     * moment they are called. Changing it later does not retag a listener that is already
     * registered.
     */
    private BdUniqueId uniqueId;

    public interface PraiseCallback {
        void onPraiseSuccess(String json);

        void onPraiseError(int errCode, String msg);
    }

    public PraiseController(TbPageContext<?> pageContext, PraiseCallback callback) {
        this.pageContext = pageContext;
        this.callback = callback;
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void registerListener() {
        // The task lives in MessageManager and is shared, so a second controller finds it here and
        // only adds its own listener.
        if (MessageManager.getInstance().findTask(CMD) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD, TbConfig.SERVER_ADDRESS + "c/c/thread/praise");
            task.setResponsedClass(ResponseMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        HttpMessageListener listener = new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message.isSuccess()) {
                    // The task's response class is ResponseMessage, whose json field holds the
                    // whole answer as text.
                    callback.onPraiseSuccess(((ResponseMessage) message).json);
                } else {
                    callback.onPraiseError(message.getError(), message.getErrorString());
                }
            }
        };
        listener.setTag(this.uniqueId);
        this.pageContext.registerListener(listener);
    }

    /** isLike is the state the tap starts from: 1 takes the praise back, 0 praises. */
    public void doPraise(String postId, String threadId, int isLike, String from) {
        HttpMessage message = new HttpMessage(CMD, this.uniqueId);
        message.addParam("post_id", postId);
        message.addParam("thread_id", threadId);
        message.addParam("op_type", isLike);
        message.addParam("st_type", from);
        MessageManager.getInstance().sendMessage(message);
    }

    /** The server's answer, kept as its JSON text. */
    public static class ResponseMessage extends JsonHttpResponsedMessage {
        String json;

        public ResponseMessage() {
            super(CMD);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            // The answer is kept unparsed, as the text that onPraiseSuccess later receives.
            this.json = json.toString();
        }
    }
}
