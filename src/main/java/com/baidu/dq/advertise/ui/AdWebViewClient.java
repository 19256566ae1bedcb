/*
 * Works on the AdWebView it was built for: pageLoaded guards the one-time ready callback, and
 * listener, callBack, context and adInfo are used whenever a link is followed. Every navigation is
 * cancelled in the web view and sent to an outside app by an ACTION_VIEW intent.
 */
package com.baidu.dq.advertise.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The html ad's client: the first finished page makes the ad ready; a link the user follows is
 * the ad's click, reported and opened in the browser.
 */
class AdWebViewClient extends WebViewClient {
    final AdWebView webView;

    AdWebViewClient(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The pageLoaded flag lives on the web view, so the ready callback fires only once per
        // view even when later pages or frames finish.
        if (!webView.pageLoaded) {
            webView.pageLoaded = true;
            if (webView.callBack != null) {
                webView.callBack.onBCAdIsReady();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webView.listener != null) {
            webView.listener.onClicked(webView.context, webView.adInfo);
        }
        if (webView.callBack != null) {
            webView.callBack.onBCAdClick(url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when webView.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this link
        }
        // Returning true keeps the web view on its current page, so the ad never loads the link
        // itself.
        return true;
    }
}
