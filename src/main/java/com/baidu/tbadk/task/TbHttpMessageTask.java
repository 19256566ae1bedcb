package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.HttpMessageTask;

/**
 * The app's HTTP task: posts to a URL under TbConfig.SERVER_ADDRESS.
 */
public class TbHttpMessageTask extends HttpMessageTask {
    public TbHttpMessageTask(int cmd, String url) {
        super(cmd, url);
    }
}
