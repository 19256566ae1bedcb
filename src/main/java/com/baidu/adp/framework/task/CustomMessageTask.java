package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Runs a CustomRunnable for each CustomMessage of its command id: on the sender's thread when
 * SYNCHRONIZED, on a background thread when ASYNCHRONIZED. A non-null result is dispatched to
 * the listeners of the result's command id on the main thread.
 */
public class CustomMessageTask extends MessageTask {
    public enum TASK_TYPE {
        SYNCHRONIZED, ASYNCHRONIZED
    }

    public interface CustomRunnable<T> {
        /**
         * Returning null dispatches nothing.
         */
        CustomResponsedMessage<?> run(CustomMessage<T> customMessage);
    }

    private final CustomRunnable<?> runnable;
    /**
     * Defaults to ASYNCHRONIZED, so the runnable runs off the sender's thread unless setType says
     * otherwise.
     */
    private TASK_TYPE type = TASK_TYPE.ASYNCHRONIZED;

    public CustomMessageTask(int cmd, CustomRunnable<?> runnable) {
        super(cmd);
        // Held with a wildcard, so nothing ties the runnable's type to the data the messages
        // carry.
        this.runnable = runnable;
    }

    public CustomRunnable<?> getRunnable() {
        return this.runnable;
    }

    public TASK_TYPE getType() {
        return this.type;
    }

    public void setType(TASK_TYPE type) {
        this.type = type;
    }
}
