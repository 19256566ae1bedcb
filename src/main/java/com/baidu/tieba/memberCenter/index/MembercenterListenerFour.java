package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * Counts the score of a task that the socket reply (309367) reports in the member center.
 */
class MembercenterListenerFour extends SocketMessageListener {
    MembercenterListenerFour() {
        super(309367);
    }

    @Override
    public void onMessage(SocketResponsedMessage message) {
        // Replies with an error are dropped. The score counts whether or not the task is done;
        // only getIsFinished() == 1 marks it finished.
        if (message instanceof GetTaskScoresSocketResponseMessage && !message.hasError()) {
            GetTaskScoresSocketResponseMessage reply = (GetTaskScoresSocketResponseMessage) message;
            MemberCenterCache.onTaskScore(reply.getTaskId(), reply.getScores(), reply.getIsFinished() == 1);
        }
    }
}
