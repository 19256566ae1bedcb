package com.baidu.tbadk.core.util;

/** The name some callers use for StringHelper's time formatting. */
public class TimeFormatHelper extends StringHelper {
}
