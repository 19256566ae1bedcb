package com.baidu.adp.lib.util;

/** The name some callers use for DisplayUtils. */
public class ViewUtil extends DisplayUtils {
}
