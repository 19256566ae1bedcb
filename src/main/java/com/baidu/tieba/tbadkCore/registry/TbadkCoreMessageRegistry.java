package com.baidu.tieba.tbadkCore.registry;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbSocketMessageTask;

/**
 * Shorthands for registering the app's tasks with MessageManager.
 */
public class TbadkCoreMessageRegistry {
    /** An asynchronous custom task that runs a new instance of the runnable class. */
    public static void registerCustomTask(int cmd, Class<? extends CustomMessageTask.CustomRunnable<?>> runnableClass) {
        try {
            CustomMessageTask task = new CustomMessageTask(cmd, runnableClass.getDeclaredConstructor().newInstance());
            MessageManager.getInstance().registerTask(task);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + runnableClass, e);
        }
    }

    public static void registerSocketTask(int cmd, Class<? extends SocketResponsedMessage> responsedClass, boolean needCompress) {
        TbSocketMessageTask task = new TbSocketMessageTask(cmd);
        task.setResponsedClass(responsedClass);
        task.setNeedCompress(needCompress);
        MessageManager.getInstance().registerTask(task);
    }

    /** The HTTP task of a request whose socket form has the given command id. */
    public static void registerTask(int socketCmd, int httpCmd, String path,
            Class<? extends com.baidu.adp.framework.message.HttpResponsedMessage> responsedClass,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        com.baidu.tieba.tbadkCore.task.TaskRegisterHelper.registerHttpTask(socketCmd, httpCmd, path, responsedClass,
                flag1, flag2, flag3, flag4);
    }

    /** The HTTP address of a request whose socket form has the given command id. */
    public static String buildHttpUrl(String path, int socketCmd) {
        return TbConfig.SERVER_ADDRESS + path + "?cmd=" + socketCmd;
    }
}
