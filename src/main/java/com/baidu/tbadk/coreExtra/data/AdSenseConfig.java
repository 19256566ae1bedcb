package com.baidu.tbadk.coreExtra.data;

/** The server's switches for the ads: with debugging on, a long press copies an ad's ids. */
public class AdSenseConfig {
    /**
     * Off until setDebugEnabled(true) is called.
     */
    private boolean debugEnabled;

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
