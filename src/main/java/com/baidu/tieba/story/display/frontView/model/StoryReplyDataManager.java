/*
 * Loads the reply list for one story thread at a time and pushes it into a FrontPanelView, caching
 * lists by thread id. loadReplies records the current thread and then either serves the cache or
 * sends a StoryReplyRequestMsg. The listener accepts both HTTP and socket responses, but keeps one
 * only when its originTid equals the current threadId, so a late answer for a thread the user has
 * left is dropped.
 */
package com.baidu.tieba.story.display.frontView.model;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.display.frontView.panel.FrontPanelView;

import java.util.HashMap;
import java.util.List;

import tbclient.StoryReply.DataRes;
import tbclient.StoryReply.StoryReplyInfo;

public class StoryReplyDataManager {
    /**
     * Filled only from accepted responses. An empty cached list counts as a miss and is requested
     * again.
     */
    private HashMap<Long, List<StoryReplyInfo>> replyCache;
    /**
     * The thread currently being shown; it stays 0 until the first successful loadReplies.
     */
    private long threadId;
    private FrontPanelView frontView;

    public StoryReplyDataManager(FrontPanelView frontView) {
        this.frontView = frontView;
        replyCache = new HashMap<>();
        //注册监听器
        this.frontView.getPageContext().registerListener(replyListener);
    }


    private NetMessageListener replyListener = new NetMessageListener(1003349, 309473) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            DataRes mData = null;
            long originTid = 0;
            if (responsedMessage instanceof StoryReplyResHttpMsg) {
                StoryReplyResHttpMsg mHttpMsg = (StoryReplyResHttpMsg) responsedMessage;
                originTid = mHttpMsg.originTid;
                mData = mHttpMsg.result;
            } else if (responsedMessage instanceof StoryReplyResSockMsg) {
                StoryReplyResSockMsg mHttpMsg = (StoryReplyResSockMsg) responsedMessage;
                originTid = mHttpMsg.originTid;
                mData = mHttpMsg.result;
            }
            // Example: if the user moves from thread 5 to thread 8 before 5's reply arrives,
            // originTid 5 no longer equals threadId 8 and the list is neither cached nor shown.
            if (mData != null && originTid == threadId) {
                replyCache.put(threadId, mData.story_reply_list);
                frontView.setData(mData.story_reply_list);
            }
        }
    };

    /**
     * A zero id is ignored. The same id as the current thread also returns early, so a repeated
     * call does not refresh or replay the list.
     */
    public void loadReplies(long mThreadId, long userId, int objLocate) {
        if (mThreadId == 0) {
            return;
        }
        if (this.threadId == mThreadId) {
            return;
        }
        this.threadId = mThreadId;
        List<StoryReplyInfo> mInfo = replyCache.get(mThreadId);
        // A missing or empty cached list triggers a network request; the panel is updated later by
        // replyListener.
        if (ListUtils.isEmpty(mInfo)) {
            //开始请求
            StoryReplyRequestMsg mMsg = new StoryReplyRequestMsg();
            mMsg.threadId = mThreadId;
            mMsg.userId = userId;
            mMsg.objLocate = objLocate;
            frontView.getPageContext().sendMessage(mMsg);
        } else {
            //直接开始播放
            frontView.setData(mInfo);
        }
    }

}
