package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Counts the score of a task that the HTTP reply (1003101) reports in the member center.
 */
class MembercenterListenerThree extends HttpMessageListener {
    MembercenterListenerThree() {
        super(1003101);
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // Same rules as the socket reply 309367: errors are dropped, the score always counts, and
        // only getIsFinished() == 1 marks the task done.
        if (message instanceof GetTaskScoreHttpResponseMessage && !message.hasError()) {
            GetTaskScoreHttpResponseMessage reply = (GetTaskScoreHttpResponseMessage) message;
            MemberCenterCache.onTaskScore(reply.getTaskId(), reply.getScores(), reply.getIsFinished() == 1);
        }
    }
}
