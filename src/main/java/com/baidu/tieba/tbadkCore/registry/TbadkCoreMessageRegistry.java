package com.baidu.tieba.tbadkCore.registry;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * The name some callers use for TaskRegisterHelper, with the shorthands they call.
 */
public class TbadkCoreMessageRegistry extends TaskRegisterHelper {
    /** The HTTP task of a request whose socket form has the given command id. */
    public static void registerTask(int socketCmd, int httpCmd, String path,
            Class<? extends HttpResponsedMessage> responsedClass,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // The argument order is the same as TaskRegisterHelper's: socket command first, and the
        // task is keyed by httpCmd.
        registerHttpTask(socketCmd, httpCmd, path, responsedClass, flag1, flag2, flag3, flag4);
    }

    /** The HTTP address of a request whose socket form has the given command id. */
    public static String buildHttpUrl(String path, int socketCmd) {
        // E.g. path "c/x" and command 309001 give SERVER_ADDRESS + "c/x?cmd=309001".
        return TbConfig.SERVER_ADDRESS + path + "?cmd=" + socketCmd;
    }
}
