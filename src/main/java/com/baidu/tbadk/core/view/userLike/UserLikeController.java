/*
 * Ties a follow button to the follow request. The constructor registers the HTTP task once per
 * process, registers the response listener through the page context, and wires the view's click to
 * follow(). follow() sends the request for the user given by setData and remembers that message.
 * The listener acts only on the reply to that exact message, tagged with the current page id, so
 * controllers sharing the command ignore each other's replies. setData must be called before a
 * click or nothing is sent.
 */
package com.baidu.tbadk.core.view.userLike;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.listener.OnInterceptClickListener;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * Follows the user its view shows: a click on the view sends the follow request (HTTP 1001510,
 * c/c/user/follow) and, once the server agrees, hides the view and tells the listener.
 */
public class UserLikeController {
    public static final int CMD_FOLLOW = 1001510;
    private final TbPageContext<?> pageContext;
    private final UserLikeView likeView;
    private BdUniqueId pageUniqueId;
    private MetaData user;
    private OnLikeChangeListener likeChangeListener;
    private OnInterceptClickListener interceptClickListener;
    /**
     * Only the latest message counts; once a newer one is out, the reply to an earlier click is
     * ignored.
     */
    private HttpMessage sentMessage;

    public interface OnLikeChangeListener {
        void onLikeChanged(boolean isLiked);
    }

    private final HttpMessageListener followListener = new HttpMessageListener(CMD_FOLLOW) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // The references are compared, so the tag must be the same BdUniqueId object. Changing
            // the page id between sending and the reply causes that reply to be dropped.
            if (responsedMessage.getOrginalMessage() == null || responsedMessage.getOrginalMessage().getTag() != pageUniqueId
                    || responsedMessage.getOrginalMessage() != sentMessage) {
                return;
            }
            // On success the view is hidden and the listener is told true; this code never reports
            // false. A failure without an error string stays silent.
            if (responsedMessage.isSuccess()) {
                likeView.setHidden(true);
                if (likeChangeListener != null) {
                    likeChangeListener.onLikeChanged(true);
                }
            } else if (responsedMessage.getErrorString() != null) {
                pageContext.showToast(responsedMessage.getErrorString());
            }
        }
    };

    public UserLikeController(TbPageContext<?> pageContext, UserLikeView likeView) {
        this.pageContext = pageContext;
        this.likeView = likeView;
        // The check lets every controller share one registered task instead of registering it
        // again.
        if (MessageManager.getInstance().findTask(CMD_FOLLOW) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_FOLLOW, TbConfig.SERVER_ADDRESS + "c/c/user/follow");
            task.setResponsedClass(JsonHttpResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        pageContext.registerListener(this.followListener);
        likeView.setOnLikeClickListener(v -> {
            // An interceptor that returns true swallows the click, while false or no interceptor
            // lets follow() run.
            if (this.interceptClickListener != null && this.interceptClickListener.onInterceptClick(v)) {
                return;
            }
            follow();
        });
    }

    private void follow() {
        // Without a user there is nothing to follow, so the click does nothing.
        if (this.user == null) {
            return;
        }
        HttpMessage message = new HttpMessage(CMD_FOLLOW);
        // The server receives the user's id and portrait from the MetaData given to setData.
        message.addParam("id", this.user.getUserId());
        message.addParam("portrait", this.user.getPortrait());
        message.setTag(this.pageUniqueId);
        this.sentMessage = message;
        MessageManager.getInstance().sendMessage(message);
    }

    public void setPageUniqueId(BdUniqueId pageUniqueId) {
        this.pageUniqueId = pageUniqueId;
    }

    public void setData(MetaData user) {
        this.user = user;
    }

    public void setOnLikeChangeListener(OnLikeChangeListener listener) {
        this.likeChangeListener = listener;
    }

    public void setOnInterceptClickEventListener(OnInterceptClickListener listener) {
        this.interceptClickListener = listener;
    }
}
