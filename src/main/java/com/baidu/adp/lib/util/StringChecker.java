package com.baidu.adp.lib.util;

/** StringUtils under the name the ad cards use. */
public class StringChecker extends StringUtils {
    /**
     * Also counts the text "null" as empty, unlike k.isEmpty.
     */
    public static boolean isEmpty(String s) {
        return isNull(s);
    }
}
