package com.baidu.hao123sdk.common.util;

/**
 * MD5 of a text as 32 lowercase hex digits (the image cache's file names).
 */
public class Md5 {
    public static String md5LowerCase(String value) {
        // The same text always gives the same name, so a cached file is found again.
        return Utils.getMd5(value, "MD5");
    }
}
