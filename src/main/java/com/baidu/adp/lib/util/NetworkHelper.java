package com.baidu.adp.lib.util;

/** NetworkUtils under the name the feed ad cards use. */
public class NetworkHelper extends NetworkUtils {
}
