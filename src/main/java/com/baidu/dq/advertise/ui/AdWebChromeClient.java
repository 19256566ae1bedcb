/*
 * Chrome client tied to an AdWebView; it keeps a reference to that view and leaves progress
 * updates to the default WebChromeClient handling.
 */
package com.baidu.dq.advertise.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdWebChromeClient extends WebChromeClient {

    final AdWebView webView;

    AdWebChromeClient(AdWebView view) {
        super();
        this.webView = view;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
