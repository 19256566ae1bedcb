package com.baidu.adp.lib.safe;

/** The name some callers use for NumberConverter. */
public class NumberUtils extends com.baidu.adp.lib.convert.NumberConverter {
}
