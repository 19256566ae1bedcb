package com.baidu.tieba.im;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

/** The names some callers use for MessageTypeRegistry: b registers a reply class or a local task by command id. */
public class e extends MessageTypeRegistry {
    /**
     * Forwards to registerResponseMessage with the same arguments.
     */
    public static void b(int cmd, Class<? extends SocketResponsedMessage> responsedClass, boolean needCompress) {
        registerResponseMessage(cmd, responsedClass, needCompress);
    }

    /**
     * Forwards to registerLocalTask with the same arguments.
     */
    public static void b(int cmd, Class<? extends CustomMessageTask.CustomRunnable<?>> runnableClass) {
        registerLocalTask(cmd, runnableClass);
    }
}
