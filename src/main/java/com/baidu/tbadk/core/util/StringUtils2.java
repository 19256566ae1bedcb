package com.baidu.tbadk.core.util;

/** StringFormatUtils under the name the feed ad cards use. */
public class StringUtils2 extends StringFormatUtils {
    public static boolean isEmpty(String s) {
        // No trim, so " " is not empty, unlike StringHelper.isEmpty.
        return s == null || s.length() == 0;
    }
}
