/*
 * Acts on a tapped ad according to its redirectType. Browser ads open the in-SDK landing page.
 * Download ads start a download service at once on WiFi, and otherwise first show a confirm dialog
 * whose positive button calls startDownloadService. For webview ads, the BaseAdView's own
 * redirectType chooses between the system browser and the landing page. The optional callback is
 * told each time a landing page or download is entered, and redirect stores the ad that the later
 * dialog-driven download reads.
 */
package com.baidu.dq.advertise.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.RedirectType;
import com.baidu.dq.advertise.listener.BCAdCallBack;
import com.baidu.dq.advertise.ui.BaseAdView;
import com.baidu.dq.advertise.ui.LandingPage;
import com.baidu.dq.advertise.util.LogUtil;

public class AdRedirectHandler {

    private Context context;

    /**
     * Passed to LandingPage.open, and its redirectType decides where WEBVIEW ads go.
     */
    private BaseAdView browserConfig;

    /**
     * Fetched lazily on the first openInWebView call and reused for later calls.
     */
    private LandingPage landingPage = null;

    private AdInfo adInfo;

    /**
     * Stays null with the three-argument constructor, and every notification is then skipped.
     */
    private BCAdCallBack callback;

    public AdRedirectHandler(Context context, BaseAdView browserConfig, AdInfo adInfo) {
        this.context = context;
        this.browserConfig = browserConfig;
        this.adInfo = adInfo;

    }

    public AdRedirectHandler(Context context, BaseAdView browserConfig, AdInfo adInfo, BCAdCallBack callback) {
        this(context, browserConfig, adInfo);
        this.callback = callback;
    }


    /**
     * 如果有自定义的类型使用自定义的跳转，否则使用配置文件中的跳转
     */
    public void redirect(AdInfo adInfo) {
        // Stores the ad before dispatching, because the confirm dialog's button calls
        // startDownloadService later and reads this field. An ad with a null redirectType does
        // nothing.
        this.adInfo = adInfo;
        if (this.adInfo.redirectType != null) {
            switch (this.adInfo.redirectType) {
                case BROWSER:
                    openInWebView();
                    break;
                case DOWNLOAD:
                    try {
                        String networkType = getNetworkType(this.context);
                        // Only the exact label "WIFI" from getNetworkType downloads without
                        // asking. A mobile network, an unknown type or no connection shows the
                        // dialog with that label.
                        if (networkType.equals("WIFI")) {
                            startDownloadService();
                        } else {
                            showDownloadConfirm(networkType);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                    break;
                case WEBVIEW:
                    // WEBVIEW ads use the view's configured type instead of the ad's own:
                    // SDKBROWSER opens the system browser and SDKWEBVIEW opens the landing page.
                    if (browserConfig.redirectType == RedirectType.SDKBROWSER) {
                        openInBrowser();
                    } else if (browserConfig.redirectType == RedirectType.SDKWEBVIEW) {
                        openInWebView();
                    } else if (browserConfig.redirectType == RedirectType.APPMANAGE) {
                    }
                default:
                    break;
            }
        }
    }

    /**
     * 启动下载service
     */

    public void startDownloadService() {
        // The notification is sent before the service is started, so it is reported even when
        // startService then fails.
        if (callback != null) {
            callback.onBCAdIntoLandingPage("进入下载");
        }
        try {
            Intent intent = new Intent();

            intent.setAction("com.baidu.bcsdk.action.download");

            // Naming the package makes the service intent explicit, which newer Android versions
            // require for startService.
            intent.setPackage("com.baidu.tieba");

            intent.putExtra("url", adInfo.downLoadUrl);

            intent.putExtra("adpUserId", adInfo.adpUserId);

            intent.putExtra("pkg", adInfo.packageName);

            intent.putExtra("placeid", adInfo.placeId);

            // A null adShowType throws here, and the catch below logs it, so no service starts.
            intent.putExtra("adtype", adInfo.adShowType.getValue()); // 类型

            intent.putExtra("finalPrice", adInfo.finalPrice);

            intent.putExtra("chargingMode", adInfo.chargingMode);

            intent.putExtra("token", adInfo.token);

            intent.putExtra("planId", adInfo.planId);

            intent.putExtra("unitId", adInfo.unitId);

            intent.putExtra("ideaId", adInfo.ideaId);

            intent.putExtra("ideaType", adInfo.sourceType);

            context.startService(intent);

        } catch (Exception e) {
            LogUtil.e("启动Service失败:" + e.getMessage());
        }
    }


    /**
     * Returns "WIFI" for a connected WiFi network, a carrier label for a connected mobile network,
     * and the unknown label otherwise, including when there is no active network.
     */
    public static String getNetworkType(Context context) {

        String strNetworkType = "未知";

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            String _strNetworkType = networkInfo.getTypeName();

            // The type name is compared ignoring case, so "wifi" and "WIFI" both match.
            if (_strNetworkType.equalsIgnoreCase("WIFI")) {
                strNetworkType = "WIFI";
            } else if (_strNetworkType.equalsIgnoreCase("MOBILE")) {

                strNetworkType = "运营商网络";
            }

        }

        return strNetworkType;

    }


    private void showDownloadConfirm(String netType) {

        AlertDialog alertDialog = new AlertDialog.Builder(context)

                .setTitle("提示")

                .setMessage("检测到您当前网络为" + netType + ",确定下载吗？")

                .setPositiveButton("确定", new ConfirmClickListener(this))

                .setNegativeButton("取消", new CancelClickListener(this))

                .create();

        // Touching outside the dialog does not close it, so the user has to choose. The cancel
        // button's listener does nothing.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }


    /**
     * 打开广告
     */
    public void openInWebView() {

        if (landingPage == null) {
            landingPage = LandingPage.getInstance(context);
        }

        // Opens the ad's redirectUrl, not its download URL, with the view's settings.
        landingPage.open(adInfo.redirectUrl, browserConfig);
        if (callback != null) {
            callback.onBCAdIntoLandingPage("进入浏览器");
        }

    }

    /**
     * 调用系统浏览器进行跳转
     */
    public void openInBrowser() {
        if (callback != null) {
            callback.onBCAdIntoLandingPage("进入浏览器");
        }

        // Failures such as a malformed URL or no activity to handle VIEW are only logged, and the
        // callback has already fired.
        try {
            Intent intent = new Intent();

            intent.setAction("android.intent.action.VIEW");

            Uri uri = Uri.parse(adInfo.redirectUrl);

            intent.setData(uri);

            context.startActivity(intent);

        } catch (Exception e) {

            LogUtil.d("跳转到浏览器异常" + e.getMessage());
        }
    }

}
