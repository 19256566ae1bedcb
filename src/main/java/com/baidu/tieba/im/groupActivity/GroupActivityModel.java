/*
 * Holds the ids and the latest data for one group activity, and builds and sends three requests: a
 * local lookup, a server load and a delete. It keeps the last request of each kind so that
 * response listeners can match replies by reference. The from value is copied into the two load
 * requests when they are built, so it and the ids must be set before sending.
 */
package com.baidu.tieba.im.groupActivity;

import com.baidu.adp.base.BaseModel;
import com.baidu.adp.framework.message.Message;
import com.baidu.tieba.im.data.GroupActivityData;
import com.baidu.tieba.im.message.RequestDelGroupActivityMessage;
import com.baidu.tieba.im.message.RequestGetGroupActivityLocalMessage;
import com.baidu.tieba.im.message.RequestGetGroupActivityMessage;

public class GroupActivityModel extends BaseModel<GroupActivityActivity> {
    /**
     * The last server load request. It is replaced on each sendMessage, so only a reply to the
     * newest request is accepted.
     */
    private RequestGetGroupActivityMessage activityMessage;
    private RequestGetGroupActivityLocalMessage localMessage;
    private GroupActivityActivity mActivity;
    private GroupActivityData mActivityData;
    private int mActivityId;
    private int mFrom;
    private long mGroupId;
    private RequestDelGroupActivityMessage delMessage;

    public GroupActivityModel(GroupActivityActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
    }

    public int getFrom() {
        return this.mFrom;
    }

    public void setFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    public int getActivityId() {
        return this.mActivityId;
    }

    public void setActivityId(int activityId) {
        this.mActivityId = activityId;
    }

    public long getGroupId() {
        return this.mGroupId;
    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    /**
     * Returns false and loads nothing. Loading goes through requestGetLocalActivity and
     * sendMessage instead.
     */
    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        return false;
    }

    private RequestGetGroupActivityMessage buildGetMessage(int activityId) {
        RequestGetGroupActivityMessage message = new RequestGetGroupActivityMessage();
        message.setActivityId(activityId);
        message.setFrom(this.mFrom);
        return message;
    }

    private RequestGetGroupActivityLocalMessage buildGetLocalMessage(int activityId) {
        RequestGetGroupActivityLocalMessage message = new RequestGetGroupActivityLocalMessage();
        message.setActivityId(activityId);
        message.setFrom(this.mFrom);
        return message;
    }

    public void sendMessage(int activityId) {
        this.activityMessage = buildGetMessage(activityId);
        this.mActivity.sendMessage(this.activityMessage);
    }

    @Override // com.baidu.adp.base.BaseModel
    public void cancelMessage() {
    }

    public void requestGetLocalActivity(int activityId) {
        this.localMessage = buildGetLocalMessage(activityId);
        this.mActivity.sendMessage(this.localMessage);
    }

    public Message<?> getLocalSendMsg() {
        return this.localMessage;
    }

    public Message<?> getSendMsg() {
        return this.activityMessage;
    }

    public Message<?> getDelMessage() {
        return this.delMessage;
    }

    /**
     * The request takes an int group id, so the long is cast and only its low 32 bits are sent.
     */
    public void sendDeleteRequest(long groupId, int activityId) {
        this.delMessage = new RequestDelGroupActivityMessage();
        this.delMessage.setActivityId(activityId);
        this.delMessage.setGroupId((int) groupId);
        this.mActivity.sendMessage(this.delMessage);
    }

    public GroupActivityData getActivityData() {
        return this.mActivityData;
    }

    /**
     * A null argument is ignored, so the model keeps its earlier data when a reply carries none.
     */
    public void setActivityData(GroupActivityData activityData) {
        if (activityData != null) {
            this.mActivityData = activityData;
        }
    }
}
