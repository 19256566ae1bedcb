/*
 * Socket counterpart of the HTTP task-score response: it registers for the same command id that
 * the request uses for sockets, and decodes the Wire reply the same way. Any error code and
 * message are copied onto the message, scores and finish flag come from the data part, and user
 * and task ids come from the originating request. Without data, scores and finish flag stay 0.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.AddTaskScores.AddTaskScoresResIdl;

public class GetTaskScoresSocketResponseMessage extends SocketResponsedMessage {

    private int scores = 0;
    private int isFinished = 0;
    private long userId;
    private int taskId;

    public GetTaskScoresSocketResponseMessage() {
        super(309367);
    }

    @Override
    public void decodeInBackGround(int resCode, byte[] result) {
        AddTaskScoresResIdl addTaskScoresResIdl = (AddTaskScoresResIdl) new Wire(new Class[0]).parseFrom(result, AddTaskScoresResIdl.class);

        if (addTaskScoresResIdl != null) {
            // Error and data are handled independently, so the score fields are filled even when
            // an error is reported.
            if (addTaskScoresResIdl.error != null) {
                setError(addTaskScoresResIdl.error.errorno);
                setErrorString(addTaskScoresResIdl.error.usermsg);
            }
            if (addTaskScoresResIdl.data != null) {
                scores = addTaskScoresResIdl.data.scores;
                isFinished = addTaskScoresResIdl.data.is_finish;
                // The cast expects the request message that was attached as the original message's
                // extra; otherwise the ids stay at their defaults.
                if (getOrginalMessage() != null && getOrginalMessage().getExtra() != null) {
                    GetTaskScoresRequestMessage requestMessage = (GetTaskScoresRequestMessage) getOrginalMessage().getExtra();
                    userId = requestMessage.getUserId();
                    taskId = requestMessage.getTaskId();
                }

            }
        }
    }

    public int getScores() {
        return scores;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
