/*
 * Turns a custom message carrying a group id into a group-info request and sends it through
 * MessageManager. It sets the request's large and small image size limits from LocalViewSize.
 * Payloads that are null, not a Long, or zero produce no request.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.util.LocalViewSize;
import com.baidu.tieba.im.message.RequestGroupInfoMessage;

class GroupInfoRequestListener extends CustomMessageListener {
    GroupInfoRequestListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customMessage) {
        if (customMessage != null && customMessage.getData() != null && (customMessage.getData() instanceof Long)) {
            long groupId = (Long) customMessage.getData();
            // Group id 0 is skipped, so a zero payload sends nothing.
            if (groupId != 0) {
                RequestGroupInfoMessage message = new RequestGroupInfoMessage();
                // The small limits come from the message small-picture maximum and the big limits
                // from the message big-picture maximum, copied height and width into the request.
                LocalViewSize.ImageSize smallSize = LocalViewSize.getInstance().getMsgSPicMaxSize();
                LocalViewSize.ImageSize bigSize = LocalViewSize.getInstance().getMsgBigPicMaxSize();
                message.setBigHeight(bigSize.height);
                message.setBigWidth(bigSize.width);
                message.setSmallHeight(smallSize.height);
                message.setSmallWidth(smallSize.width);
                message.setGroupId(groupId);
                MessageManager.getInstance().sendMessage(message);
            }
        }
    }
}
