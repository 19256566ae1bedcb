package cn.peldarel.baobao.sdk.util;

/**
 * The kind of connection: none, a mobile network (direct or through a WAP proxy), or wifi.
 */
public enum NetworkType {
    UNAVAIL,
    /**
     * NET and WAP are both non-wifi connections, told apart by whether a default proxy host is
     * set.
     */
    NET,
    WAP,
    WIFI
}
