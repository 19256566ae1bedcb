package com.baidu.tbadk.coreExtra.data;

/** AdSenseConfig under the name the feed ad cards use. */
public class AdAdSense extends AdSenseConfig {
    /**
     * The same switch as debugging: isDebugEnabled decides both.
     */
    public boolean isCopyAdInfoEnabled() {
        return isDebugEnabled();
    }
}
