package com.baidu.adp.lib.util;

/** The name some callers use for DisplayUtils, with the network check of NetworkUtils. */
public class CommonUtil extends DisplayUtils {
    /**
     * Same as NetworkUtils.isNetOk: true only with a connected active network.
     */
    public static boolean isNetOk() {
        return NetworkUtils.isNetOk();
    }
}
