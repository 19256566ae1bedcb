package com.baidu.adp.lib.util;

/** DisplayUtils under the name the lego views use. */
public class DimenUtil extends DisplayUtils {
}
