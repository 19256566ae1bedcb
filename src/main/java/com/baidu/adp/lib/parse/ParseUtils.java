package com.baidu.adp.lib.parse;

/** The name some callers use for NumberConverter. */
public class ParseUtils extends com.baidu.adp.lib.convert.NumberConverter {
}
