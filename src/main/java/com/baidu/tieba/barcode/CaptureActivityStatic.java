/*
 * When the class loads, its static initializer registers a synchronized message task for id
 * 2902030 that runs StartCaptureTask, and adds a GroupUrlHandler to UrlManager.
 */
package com.baidu.tieba.barcode;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.util.UrlManager;

public class CaptureActivityStatic {
    static {
        StartCaptureTask startCaptureTask = new StartCaptureTask();
        CustomMessageTask reopenCard = new CustomMessageTask(2902030, startCaptureTask);
        reopenCard.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(reopenCard);
        initImageCallback();
    }

    /**
     * Runs once per class load, so the handler is added a single time.
     */
    private static void initImageCallback() {
        GroupUrlHandler groupUrlHandler = new GroupUrlHandler();
        UrlManager.getInstance().addHandler(groupUrlHandler);
    }
}
