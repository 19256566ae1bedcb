package com.baidu.adp.lib.util;

/** The name some callers use for NumberConverter. */
public class NumberParser extends com.baidu.adp.lib.convert.NumberParser {
}
