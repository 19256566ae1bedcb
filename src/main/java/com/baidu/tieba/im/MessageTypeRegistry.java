package com.baidu.tieba.im;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/** The name the IM code uses for TaskRegisterHelper: replies of the IM server and local tasks by command id. */
public class MessageTypeRegistry extends TaskRegisterHelper {
    /**
     * Forwards to registerSocketTask, keyed by the reply's command id.
     */
    public static void registerResponseMessage(int cmd, Class<? extends SocketResponsedMessage> responsedClass, boolean needCompress) {
        registerSocketTask(cmd, responsedClass, needCompress);
    }

    /**
     * Forwards to registerCustomTask. The runnable is given as a class, not an instance.
     */
    public static void registerLocalTask(int cmd, Class<? extends CustomMessageTask.CustomRunnable<?>> runnableClass) {
        registerCustomTask(cmd, runnableClass);
    }
}
