package com.baidu.tieba.tbadkCore.message;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/** The name some callers use for TaskRegisterHelper. */
public class TbadkCoreMessageRegistry extends TaskRegisterHelper {
    /** The HTTP task at the path and the socket task of one request. */
    public static void registerHttpAndSocketTask(int httpCmd, int socketCmd, String path,
            Class<? extends HttpResponsedMessage> httpResponsedClass, Class<? extends SocketResponsedMessage> socketResponsedClass) {
        // registerHttpTask takes the socket command first and the HTTP command second, and the
        // task is keyed by the second. All four transport flags are off.
        registerHttpTask(socketCmd, httpCmd, path, httpResponsedClass, false, false, false, false);
        registerSocketTask(socketCmd, socketResponsedClass, false);
    }

    /** A socket task; the last flag (ack) is a transport option that this client does not need. */
    public static void registerSocketTask(int socketCmd, Class<? extends SocketResponsedMessage> responsedClass,
            boolean needCompress, boolean needAck) {
        // needAck is dropped, and only the compression flag reaches the socket task.
        registerSocketTask(socketCmd, responsedClass, needCompress);
    }
}
