package com.baidu.dq.advertise.enumeration;

/** Where a web ad opens: the system browser, the SDK's landing page, or the app manager. */
public enum RedirectType {
    /**
     * In the same order as the class comment: browser, landing page, app manager.
     */
    SDKBROWSER, SDKWEBVIEW, APPMANAGE
}
