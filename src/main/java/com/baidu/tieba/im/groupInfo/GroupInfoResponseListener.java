/*
 * Listens for group-info socket responses and passes the group's id, name and portrait on as a
 * MemoryUpdateHeadNameMessage. Other listeners of that message can then refresh the stored head
 * and name for the group. Responses without group data produce nothing.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.message.MemoryUpdateHeadNameMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;

class GroupInfoResponseListener extends SocketMessageListener {
    GroupInfoResponseListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(SocketResponsedMessage msg) {
        // The cast below assumes every message with command 103004 is a ResponseGroupInfoMessage.
        if (msg != null && msg.getCmd() == 103004) {
            ResponseGroupInfoLocalMessage.GroupInfoData responseData = ((ResponseGroupInfoMessage) msg).getData();
            if (responseData != null && responseData.getGroup() != null) {
                MemoryUpdateHeadNameMessage.HeadNameData data = new MemoryUpdateHeadNameMessage.HeadNameData();
                // The numeric group id is sent as its string form, and customGroupType is fixed at
                // 1 for every update from this listener.
                data.customGroupType = 1;
                data.id = String.valueOf(responseData.getGroup().getGroupId());
                data.name = responseData.getGroup().getName();
                data.head = responseData.getGroup().getPortrait();
                MemoryUpdateHeadNameMessage memoryUpdateHeadNameMessage = new MemoryUpdateHeadNameMessage(data);
                // The update is dispatched locally as a response message, so it reaches in-process
                // listeners and is not sent over the socket.
                MessageManager.getInstance().dispatchResponsedMessage((ResponsedMessage) memoryUpdateHeadNameMessage);
            }
        }
    }
}
