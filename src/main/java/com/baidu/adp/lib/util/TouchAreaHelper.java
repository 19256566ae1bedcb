package com.baidu.adp.lib.util;

/** The name some callers use for DisplayUtils' touch-area widening. */
public class TouchAreaHelper extends DisplayUtils {
}
