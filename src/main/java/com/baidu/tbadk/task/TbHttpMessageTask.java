package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.HttpMessageTask;

/**
 * The app's HTTP task: posts to a URL under TbConfig.SERVER_ADDRESS. Its flags say what the
 * server wants besides the params (the tbs token, the common params, the account's session); the
 * requests of this build carry none of them.
 */
public class TbHttpMessageTask extends HttpMessageTask {
    /**
     * Each flag starts false and changes only through its own setter.
     */
    private boolean isNeedTbs;
    private boolean isNeedAddCommenParam;
    private boolean isUseCurrentBDUSS;

    public TbHttpMessageTask(int cmd, String url) {
        // The command and the URL are handed on as they are given.
        super(cmd, url);
    }

    /** Whether the request needs a signed-in user; the server says so itself when it does. */
    public void setIsNeedLogin(boolean isNeedLogin) {
    }

    public void setIsNeedTbs(boolean isNeedTbs) {
        // The value is only stored.
        this.isNeedTbs = isNeedTbs;
    }

    public void setIsNeedAddCommenParam(boolean isNeedAddCommenParam) {
        this.isNeedAddCommenParam = isNeedAddCommenParam;
    }

    public void setIsUseCurrentBDUSS(boolean isUseCurrentBDUSS) {
        this.isUseCurrentBDUSS = isUseCurrentBDUSS;
    }
}
