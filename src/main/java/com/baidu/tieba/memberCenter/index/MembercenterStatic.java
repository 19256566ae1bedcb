/*
 * Sets up the member-center feature's messaging when the class is initialized. It registers two
 * HTTP tasks with MessageManager, each pairing a command id with a URL and a response class, plus
 * one socket task. It then hands five listener objects to ListenerRegistry. The JVM runs the
 * static block once per class loader, so each registration happens once.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.util.ListenerRegistry;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

public class MembercenterStatic {
    /** The HTTP command of the member-center request; the code names none, so this Static does. */
    public static final int CMD_MEMBER_CENTER = 1003102;

    static {
        // Registration runs in source order: all tasks first, then the listeners one to five.
        registerTasks();
        registerListenerOne();
        registerListenerTwo();
        registerListenerThree();
        registerListenerFour();
        registerListenerFive();
    }

    /**
     * The member-center request (HTTP, path c/u/member/center) and the task-score request (HTTP
     * 1003101 at c/u/member/addTaskScores, socket 309367). The code names no paths; these do.
     */
    private static void registerTasks() {
        // The URL is plain concatenation of SERVER_ADDRESS and the path, unlike the score task,
        // which builds its URL through buildHttpUrl.
        TbHttpMessageTask centerTask = new TbHttpMessageTask(CMD_MEMBER_CENTER, TbConfig.SERVER_ADDRESS + "c/u/member/center");
        centerTask.setResponsedClass(MemberCenterHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(centerTask);
        // The socket command 309367 passed here is the same id registered as a socket task below.
        TbHttpMessageTask scoreTask = new TbHttpMessageTask(1003101, TbadkCoreMessageRegistry.buildHttpUrl("c/u/member/addTaskScores", 309367));
        scoreTask.setResponsedClass(GetTaskScoreHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(scoreTask);
        TbadkCoreMessageRegistry.registerSocketTask(309367, GetTaskScoresSocketResponseMessage.class, false);
    }

    private static void registerListenerOne() {
        // The registry receives the only reference kept to this instance; the same applies to the
        // other four listeners.
        MembercenterListenerOne listenerOne = new MembercenterListenerOne();
        ListenerRegistry.getInstance().register(listenerOne);
    }
    
    private static void registerListenerTwo() {
        MembercenterListenerTwo listenerTwo = new MembercenterListenerTwo();
        ListenerRegistry.getInstance().register(listenerTwo);
    }
    
    private static void registerListenerThree() {
        MembercenterListenerThree listenerThree = new MembercenterListenerThree();
        ListenerRegistry.getInstance().register(listenerThree);
    }
    
    private static void registerListenerFour() {
        MembercenterListenerFour listenerFour = new MembercenterListenerFour();
        ListenerRegistry.getInstance().register(listenerFour);
    }
    
    private static void registerListenerFive() {
        MembercenterListenerFive listenerFive = new MembercenterListenerFive();
        ListenerRegistry.getInstance().register(listenerFive);
    }
}
