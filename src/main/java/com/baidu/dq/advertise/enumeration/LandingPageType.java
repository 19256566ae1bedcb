package com.baidu.dq.advertise.enumeration;

/** What a click on an ad leads to. */
public enum LandingPageType {
    /**
     * Has no server value, unlike the other enumerations here.
     */
    BROWSER, DOWNLOAD, WEBVIEW
}
