/*
 * Pages through the users an account has muted. Each request goes out tagged with this model's id,
 * and the listener, registered under the same tag, maps either transport's reply to a list for the
 * callback. requestedPage remembers the last page asked for, so the callback can tell whether a
 * reply starts the list anew. onDestroy drops both the listener and any pending requests.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;

import java.util.List;

import tbclient.UserMuteQuery.DataRes;
import tbclient.UserMuteQuery.MuteUser;

/**
 * Loads the users that an account muted, a page at a time, and hands each page to the callback.
 */
public class UserMuteListModel {
    /**
     * Page size of the one-argument request: ten users per page.
     */
    private static final int PAGE_SIZE = 10;
    private final Callback callback;
    /**
     * This one id tags both the requests and the listener, and onDestroy cancels both through it.
     */
    private final BdUniqueId tag = BdUniqueId.gen();
    /**
     * Only the most recent request is recorded, so a reply is judged by the page asked for last.
     */
    private int requestedPage;

    public interface Callback {
        /** A page of muted users (null on error); firstPage when it starts the list anew. */
        void onResult(int error, String errorString, List<MuteUser> users, boolean firstPage);
    }

    public UserMuteListModel(Callback callback) {
        this.callback = callback;
        // listener is already built here, since every field initializer runs before the
        // constructor body, even one written below it.
        this.listener.setTag(this.tag);
        this.listener.setSelfListener(true);
        MessageManager.getInstance().registerListener(this.listener);
    }

    /** Loads the first page. */
    public void requestMuteList(long userId) {
        requestMuteList(userId, 1, PAGE_SIZE);
    }

    /**
     * pn is the page number and rn the number of users per page; pn is saved before sending so the
     * reply can be classified.
     */
    public void requestMuteList(long userId, int pn, int rn) {
        this.requestedPage = pn;
        UserMuteQueryRequestMessage request = new UserMuteQueryRequestMessage();
        request.setUserId(userId);
        request.setPn(pn);
        request.setRn(rn);
        request.setTag(this.tag);
        MessageManager.getInstance().sendMessage(request);
    }

    public void onDestroy() {
        // The listener is removed first, then any messages still pending under this tag are
        // removed, so no reply reaches the callback afterwards.
        MessageManager.getInstance().unRegisterListener(this.tag);
        MessageManager.getInstance().removeMessage(this.tag);
    }

    private final NetMessageListener listener = new NetMessageListener(1003026, 303028) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            // Either transport's reply yields its decoded result; any other message type gives
            // null.
            DataRes result = message instanceof UserMuteQueryHttpResponsedMessage ? ((UserMuteQueryHttpResponsedMessage) message).getResult()
                    : message instanceof UserMuteQuerySocketResponsedMessage ? ((UserMuteQuerySocketResponsedMessage) message).getResult() : null;
            // A null result passes null users. firstPage is true for page 1 or lower: after
            // requestMuteList(id, 3, 10) it is false.
            callback.onResult(message.getError(), message.getErrorString(), result == null ? null : result.mute_user, requestedPage <= 1);
        }
    };
}
