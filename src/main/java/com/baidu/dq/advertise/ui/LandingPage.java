package com.baidu.dq.advertise.ui;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The SDK's in-app landing page: a full-screen web page over the ad's screen. */
public class LandingPage {
    private static LandingPage instance;
    private final Context context;
    private Dialog dialog;

    private LandingPage(Context context) {
        this.context = context;
    }

    public static synchronized LandingPage getInstance(Context context) {
        // Asking with a different context makes a new instance, so the context held is always the
        // last caller's.
        if (instance == null || instance.context != context) {
            instance = new LandingPage(context);
        }
        return instance;
    }

    /** Opens url on the screen of adView (or of the context it was got with). */
    public void open(String url, BaseAdView adView) {
        Context screen = adView != null ? adView.getContext() : this.context;
        // Only one landing page shows at a time, so an open one is closed first.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        WebView webView = new WebView(screen);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        // Built on the ad view's context, since a Dialog needs an Activity window to show.
        this.dialog = new Dialog(screen, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.dialog.setContentView(webView);
        this.dialog.show();
    }
}
