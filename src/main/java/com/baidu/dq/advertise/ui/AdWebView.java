/*
 * WebView that renders HTML ad snippets. The constructor installs an AdWebViewClient and an
 * AdWebChromeClient bound to this view and enables JavaScript. loadAdHtml then records the ad,
 * listener, owning view and callback before loading the markup, so the clients can reach them
 * through this view's fields.
 */
package com.baidu.dq.advertise.ui;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.listener.AdEventListener;
import com.baidu.dq.advertise.listener.BCAdCallBack;

public class AdWebView extends WebView {

    public BaseAdView adView;

    AdEventListener listener;

    BCAdCallBack callBack;

    AdInfo adInfo;

    AdWebView self;

    Context context;
    Boolean pageLoaded = false;


    /**
     * Field initializers run before the constructor body, so both clients already exist when the
     * constructor installs them.
     */
    private WebViewClient viewClient = new AdWebViewClient(this);

    private WebChromeClient chromeClient = new AdWebChromeClient(this);

    @SuppressWarnings("deprecation")
    public AdWebView(Context context, AdType adType) {
        super(context);
        this.context = context;
        self = this;

        setWebViewClient(viewClient);
        setWebChromeClient(chromeClient);

        setBackgroundColor(Color.WHITE);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void loadAdHtml(AdInfo adInfo, AdEventListener listener, BaseAdView adView,
            BCAdCallBack callBack) {
        this.adInfo = adInfo;
        this.listener = listener;
        this.adView = adView;
        this.callBack = callBack;
        // An empty snippet is reported through the callback instead of being loaded; html must be
        // non-null because equals is called on it.
        if (!this.adInfo.html.equals("")) {
            String srcUrl = "about:blank";
            this.loadDataWithBaseURL(srcUrl, this.adInfo.html, "text/html", "UTF-8", null);
        } else {
            if (this.callBack != null)
                this.callBack.onBCAdError("代码段html 为空");
        }
    }
}
