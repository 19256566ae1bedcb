/*
 * A SocketMessageTask for one command id that adds nothing to it.
 */
package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.SocketMessageTask;

/**
 * The app's socket task.
 */
public class TbSocketMessageTask extends SocketMessageTask {
    public TbSocketMessageTask(int cmd) {
        super(cmd);
    }
}
