/*
 * Decodes the HTTP reply of the add-task-scores request with Wire into a score and a finish flag,
 * and copies any error code and message into the message. It also copies the user id and task id
 * from the request message held as the original message's extra, so the listener knows which task
 * the result is for. Scores and finish flag stay 0 when the reply has no data.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.AddTaskScores.AddTaskScoresResIdl;

public class GetTaskScoreHttpResponseMessage extends TbHttpResponsedMessage {

    private int scores = 0;
    private int isFinished = 0;
    private long userId;
    private int taskId;

    public GetTaskScoreHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int resCode, byte[] result) {
        AddTaskScoresResIdl addTaskScoresResIdl = (AddTaskScoresResIdl) new Wire(new Class[0]).parseFrom(result, AddTaskScoresResIdl.class);

        if (addTaskScoresResIdl != null) {
            // Error and data are read separately, so a reply can carry both an error and a score.
            if (addTaskScoresResIdl.error != null) {
                setError(addTaskScoresResIdl.error.errorno);
                setErrorString(addTaskScoresResIdl.error.usermsg);
            }
            if (addTaskScoresResIdl.data != null) {
                scores = addTaskScoresResIdl.data.scores;
                isFinished = addTaskScoresResIdl.data.is_finish;
                // The extra is cast to GetTaskScoresRequestMessage, the request type that sends
                // this command; without an extra the ids keep their defaults.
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
