package com.baidu.adp.lib.util;

/** DisplayUtils under the name the single-picture ad card uses. */
public class ScreenUtils extends DisplayUtils {
}
