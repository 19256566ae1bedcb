package com.baidu.adp.lib.convert;

/** NumberConverter under the name the feed ad cards use. */
public class TypeConverter extends NumberConverter {
}
