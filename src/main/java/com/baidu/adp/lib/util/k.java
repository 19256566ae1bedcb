package com.baidu.adp.lib.util;

/** The name some callers use for StringUtils. */
public class k extends StringUtils {
    public static boolean isEmpty(String text) {
        // Unlike StringUtils.isNull, the text "null" and blank text count as not empty.
        return text == null || text.length() == 0;
    }
}
