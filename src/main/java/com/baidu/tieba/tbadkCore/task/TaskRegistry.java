package com.baidu.tieba.tbadkCore.task;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.task.TbSocketMessageTask;

/** The name some callers use for TaskRegisterHelper. */
public class TaskRegistry extends TaskRegisterHelper {
    /** The socket task of a request; the last flag asks for acknowledgement of each reply, which this connection does not send. */
    public static TbSocketMessageTask registerSocketTask(int socketCmd, Class<? extends SocketResponsedMessage> responsedClass,
            boolean needCompress, boolean needAck) {
        // needAck is dropped, and only the compression flag reaches the socket task.
        return registerSocketTask(socketCmd, responsedClass, needCompress);
    }
}
