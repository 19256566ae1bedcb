/*
 * Data layer of the forum detail page: the activity is both its owner and its ForumDetailCallback,
 * and the constructor registers four listeners. Those listeners turn detail, mask, cash-delete and
 * like-state messages into callbacks or direct activity calls. Outgoing requests go through
 * requestForumDetail and requestUpdateMask, and their answers come back through
 * ForumDetailResponseListener and MaskUpdateListener.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.base.BaseModel;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.tbadk.core.message.RequestUpdateMaskInfoMessage;

public class ForumDetailModel extends BaseModel<ForumDetailActivity> {
    ForumDetailActivity activity;
    ForumDetailCallback callback;

    /**
     * Receives results on the activity. Detail responses arrive as either the HTTP or the socket
     * variant depending on the channel used.
     */
    public interface ForumDetailCallback {
        void onDetailError(String errorMessage);

        void onHttpDetail(ForumDetailHttpResponse response);

        void onMaskResult(boolean success);

        void onSocketDetail(ForumDetailSocketResponse response);

        void onUnmaskResult(boolean success);
    }

    public ForumDetailModel(ForumDetailActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        // The activity must implement ForumDetailCallback for this assignment to compile.
        this.callback = activity;
        registerDetailListener();
        registerMaskListener();
        registerCashDeleteListener();
        registerLikeListener();
    }

    private void registerLikeListener() {
        registerListener(new LikeStatusListener(this, 2001273));
    }

    private void registerDetailListener() {
        // One listener covers both channels: 1002509 for HTTP and 303021 for socket.
        registerListener(new ForumDetailResponseListener(this, 1002509, 303021));
    }

    private void registerMaskListener() {
        registerListener(new MaskUpdateListener(this, 104102));
    }

    private void registerCashDeleteListener() {
        registerListener(new CashDeleteListener(this, 2001155));
    }

    public void requestForumDetail(String forumId) {
        ForumDetailRequestMessage message = new ForumDetailRequestMessage();
        // The string id is parsed to a long with 0L passed as the default.
        message.setForumId(NumberParser.parseLong(forumId, 0L));
        sendMessage(message);
    }

    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        return false;
    }

    public void requestUpdateMask(boolean isMask, String maskTag) {
        RequestUpdateMaskInfoMessage requestMessage = new RequestUpdateMaskInfoMessage();
        // The flag is inverted on the wire: true sends 0 and false sends 1. MaskUpdateListener
        // maps 0 back to onUnmaskResult.
        if (isMask) {
            requestMessage.setIsMask(0);
        } else {
            requestMessage.setIsMask(1);
        }
        // Mask type 12 is the value MaskUpdateListener filters on. Responses to requests of any
        // other type are not reported to this page.
        requestMessage.setMaskType(12);
        requestMessage.setList(maskTag);
        sendMessage((Message) requestMessage);
    }
}
