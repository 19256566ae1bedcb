package com.baidu.tieba.tbadkCore.task;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.task.TbSocketMessageTask;

/**
 * Registers the tasks of a request: its HTTP task (at a path under the server address), its socket
 * task and its custom (cache) task.
 */
public class TaskRegisterHelper {
    /**
     * The HTTP task of a request that goes over the socket under socketCmd when it can. The four
     * flags are transport options that this client does not need.
     */
    public static TbHttpMessageTask registerHttpTask(int socketCmd, int httpCmd, String path,
            Class<? extends HttpResponsedMessage> responsedClass, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // The task is keyed by httpCmd alone. Its address is SERVER_ADDRESS followed by path, e.g.
        // "c/x" gives SERVER_ADDRESS + "c/x".
        TbHttpMessageTask task = new TbHttpMessageTask(httpCmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(responsedClass);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    public static TbSocketMessageTask registerSocketTask(int socketCmd, Class<? extends SocketResponsedMessage> responsedClass,
            boolean needCompress) {
        TbSocketMessageTask task = new TbSocketMessageTask(socketCmd);
        task.setResponsedClass(responsedClass);
        // Compression is the only socket option that reaches the task.
        task.setNeedCompress(needCompress);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    /** A task that runs an instance of the runnable class, made here, for each message. */
    public static CustomMessageTask registerCustomTask(int cmd, Class<? extends CustomMessageTask.CustomRunnable<?>> runnableClass) {
        try {
            // The runnable class needs a reachable no-argument constructor. One instance, made
            // here, serves every message of the command.
            CustomMessageTask task = new CustomMessageTask(cmd, runnableClass.getDeclaredConstructor().newInstance());
            MessageManager.getInstance().registerTask(task);
            return task;
        } catch (ReflectiveOperationException e) {
            // A class that cannot be built fails at registration rather than at the first message.
            throw new IllegalArgumentException("cannot create " + runnableClass, e);
        }
    }
}
