package com.baidu.adp.lib.convert;

/** The name some callers use for NumberConverter. */
public class ConvertUtil extends NumberConverter {
}
