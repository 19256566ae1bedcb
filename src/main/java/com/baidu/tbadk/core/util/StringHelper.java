package com.baidu.tbadk.core.util;

public class StringHelper {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
