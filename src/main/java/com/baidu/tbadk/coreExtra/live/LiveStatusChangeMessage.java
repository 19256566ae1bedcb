package com.baidu.tbadk.coreExtra.live;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * The live stream manager's state changed, or was asked for (2001161): its status (0 ready with
 * nothing running, 4 the publisher paused, 19 a stream running) and the group it is for.
 */
public class LiveStatusChangeMessage extends CustomResponsedMessage<LiveStatusChangeMessage.LiveStatusData> {
    /**
     * Also the answer to a LiveStatusRequestMessage.
     */
    public static final int CMD = 2001161;

    public static class LiveStatusData {
        public int status;
        /**
         * A String here, while LiveChatRoomEventData keeps mGroupId as an int.
         */
        public String groupId;

        public LiveStatusData(int status, String groupId) {
            this.status = status;
            this.groupId = groupId;
        }
    }

    public LiveStatusChangeMessage(LiveStatusData data) {
        super(CMD, data);
    }
}
