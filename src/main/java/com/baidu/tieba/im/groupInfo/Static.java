/*
 * Registers two MessageManager listeners once, when the class is initialized. A custom message
 * carrying a non-zero group id triggers a RequestGroupInfoMessage filled with the local small and
 * big image sizes. A socket response with command 103004 that holds group data is re-dispatched as
 * a MemoryUpdateHeadNameMessage carrying the group's id, name and portrait.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.util.LocalViewSize;
import com.baidu.tieba.im.message.MemoryUpdateHeadNameMessage;
import com.baidu.tieba.im.message.RequestGroupInfoMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;

public class Static {
    static {
        // Created with 0 but registered for 103004 below; the command check inside also guards the
        // cast to ResponseGroupInfoMessage.
        SocketMessageListener socketLis = new SocketMessageListener(0) {
            @Override
            public void onMessage(SocketResponsedMessage socketMessage) {
                ResponseGroupInfoLocalMessage.GroupInfoData data;
                // Both the response data and its group must be non-null, since the group's fields
                // are read without further checks.
                if (socketMessage != null && socketMessage.getCmd() == 103004 && (data = ((ResponseGroupInfoMessage) (Object) socketMessage).getData()) != null && data.getGroup() != null) {
                    MemoryUpdateHeadNameMessage.HeadNameData headData = new MemoryUpdateHeadNameMessage.HeadNameData();
                    headData.customGroupType = 1;
                    // The numeric id is turned into its string form, so group 12345 becomes
                    // "12345".
                    headData.id = String.valueOf(data.getGroup().getGroupId());
                    headData.name = data.getGroup().getName();
                    headData.head = data.getGroup().getPortrait();
                    MemoryUpdateHeadNameMessage memoryUpdateMessage = new MemoryUpdateHeadNameMessage(headData);
                    MessageManager.getInstance().dispatchResponsedMessage(memoryUpdateMessage);
                }
            }
        };
        MessageManager.getInstance().registerListener(103004, socketLis);
        CustomMessageListener customMessageListener = new CustomMessageListener(2001280) {
            @Override
            public void onMessage(CustomResponsedMessage<?> customMessage) {
                long groupId;
                // Only a Long payload other than 0 starts a request; a null message, a null or
                // non-Long payload, or 0 is ignored.
                if (customMessage != null && customMessage.getData() != null && (customMessage.getData() instanceof Long) && (groupId = ((Long) customMessage.getData()).longValue()) != 0) {
                    RequestGroupInfoMessage requestGroupInfoMessage = new RequestGroupInfoMessage();
                    // Both sizes are read from LocalViewSize at request time and copied into the
                    // request as height and width pairs.
                    LocalViewSize.ImageSize size = LocalViewSize.getInstance().getSmallSize();
                    LocalViewSize.ImageSize size2 = LocalViewSize.getInstance().getBigSize();
                    requestGroupInfoMessage.setBigHeight(size2.height);
                    requestGroupInfoMessage.setBigWidth(size2.width);
                    requestGroupInfoMessage.setSmallHeight(size.height);
                    requestGroupInfoMessage.setSmallWidth(size.width);
                    requestGroupInfoMessage.setGroupId(groupId);
                    MessageManager.getInstance().sendMessage(requestGroupInfoMessage);
                }
            }
        };
        // This listener carries its command in its constructor, so it is registered without a
        // separate command argument.
        MessageManager.getInstance().registerListener(customMessageListener);
    }
}
