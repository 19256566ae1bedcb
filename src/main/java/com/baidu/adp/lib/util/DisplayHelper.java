package com.baidu.adp.lib.util;

/** DisplayUtils under the name the feed ad cards use. */
public class DisplayHelper extends DisplayUtils {
}
