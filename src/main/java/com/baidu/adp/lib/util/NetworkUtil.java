package com.baidu.adp.lib.util;

/** The name some callers use for NetworkUtils. */
public class NetworkUtil extends NetworkUtils {
}
