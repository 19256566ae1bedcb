/*
 * Request for adding task scores. The constructor fixes its HTTP and socket command ids, callers
 * set the user and task ids, and encode wraps them in a DataReq inside AddTaskScoresReqIdl. Both
 * response classes read the ids back through the getters.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.AddTaskScores.AddTaskScoresReqIdl;
import tbclient.AddTaskScores.DataReq;

public class GetTaskScoresRequestMessage extends NetMessage {

    private long userId;
    private int taskId;

    public GetTaskScoresRequestMessage() {
        super(1003101, 309367);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    protected Object encode(boolean isNetSocket) {
        DataReq.Builder dataReq = new DataReq.Builder();
        dataReq.task_id = taskId;
        dataReq.user_id = userId;
        // Common parameters are bound into the payload only for the socket transport.
        if (isNetSocket) {
            CommonParamsHelper.bindCommonParams(dataReq, true);
        }
        AddTaskScoresReqIdl.Builder addTaskScoresReqIdl = new AddTaskScoresReqIdl.Builder();
        addTaskScoresReqIdl.data = dataReq.build(false);
        return addTaskScoresReqIdl.build(false);
    }

    public long getUserId() {
        return userId;
    }

    public int getTaskId() {
        return taskId;
    }

}
