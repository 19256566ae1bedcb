package com.baidu.tbadk.core.util;

import java.text.NumberFormat;

public class StringFormatUtils {
    /** A count for display, with the locale's grouping, e.g. 12500 gives "12,500". */
    public static String formatCount(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
