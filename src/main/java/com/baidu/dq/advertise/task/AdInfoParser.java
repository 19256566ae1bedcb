/*
 * Turns a server response string into an AdInfo by copying known keys from the response's data
 * object, and splits comma-separated tracking URL lists. parseAdInfo always returns an AdInfo,
 * never null. Absent keys leave the object's defaults in place, and a parse failure keeps whatever
 * was filled in so far. The ddu and dcu lists built here are the ones DefaultAdEventListener pings
 * on display and on click.
 */
package com.baidu.dq.advertise.task;

import android.text.TextUtils;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;
import com.baidu.dq.advertise.util.JsonResponse;
import com.baidu.dq.advertise.util.LogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoParser {
    public static AdInfo parseAdInfo(String result) {
        AdInfo adinfo = new AdInfo();
        try {
            JSONObject data = new JsonResponse(result).getData();
            // When getData yields null, no field is set and an empty AdInfo is returned.
            if (data != null) {
                if (data.has("imgUrl")) {
                    adinfo.adImgUrl = data.optString(
                            "imgUrl", "");
                }
                if (data.has("packageName")) {
                    adinfo.packageName = data.optString(
                            "packageName", "");
                    // An empty package name or the literal text null marks a web landing page,
                    // stored in redirectUrl; any other package name means an app download, stored
                    // in downLoadUrl. landingPage is read only when packageName is present.
                    if (TextUtils.isEmpty(adinfo.packageName)
                            || adinfo.packageName.equals("null")) {
                        adinfo.redirectType = LandingPageType.WEBVIEW;
                        adinfo.redirectUrl = data.optString(
                                "landingPage", "");
                    } else {
                        adinfo.redirectType = LandingPageType.DOWNLOAD;
                        adinfo.downLoadUrl = data.optString(
                                "landingPage", "");
                    }
                }
                if (data.has("price")) {
                    adinfo.finalPrice = data.optString(
                            "price", "");
                }
                if (data.has("chargingMode")) {
                    adinfo.chargingMode = data.optInt(
                            "chargingMode", 0);
                }
                if (data.has("token")) {
                    adinfo.token = data.optString("token", "");
                }
                if (data.has("adpUserId")) {
                    adinfo.adpUserId = data.optString(
                            "adpUserId", "");
                }
                if (data.has("html")) {
                    adinfo.html = data.optString("html",
                            "about:blank");
                }
                if (data.has("ideaId")) {
                    adinfo.ideaId = data.optString("ideaId",
                            "");
                }
                if (data.has("planId")) {
                    adinfo.planId = data.optString("planId",
                            "");
                }
                if (data.has("isSwitch")) {
                    adinfo.isSwitch = data.optInt("isSwitch",
                            0);
                }
                if (data.has("switchTime")) {
                    adinfo.switchTime = data.optInt(
                            "switchTime", 0);
                }
                if (data.has("unitId")) {
                    adinfo.unitId = data.optString("unitId",
                            "");
                }
                if (data.has("adType")) {
                    // Codes 0, 1, 3 and 5 map to creative types; any other code leaves adShowType
                    // at its default.
                    switch (data.optInt("adType", 0)) {
                    case 0:
                        adinfo.adShowType = CreativeType.IMAGE;
                        break;
                    case 1:
                        adinfo.adShowType = CreativeType.FLASH;
                        break;
                    case 3:
                        adinfo.adShowType = CreativeType.HTML;
                        break;
                    case 5:
                        adinfo.adShowType = CreativeType.NATIVE;
                        break;
                    default:
                        break;
                    }
                }
                // From here on getString and getInt are used, and they throw JSONException on a
                // value of the wrong type. That aborts parsing, so a non-numeric dduTime, for
                // example, also leaves dcu, title and every later field unset.
                if (data.has("ddu")) {
                    adinfo.ddu = parseUrlList(data.getString("ddu"));
                }
                if (data.has("dduTime")) {
                    adinfo.dduTime = data.getInt("dduTime");
                }
                if (data.has("dcu")) {
                    adinfo.dcu = parseUrlList(data.getString("dcu"));
                }
                if (data.has("ideaType")) {
                    adinfo.sourceType = data.getInt("ideaType");
                }
                if (data.has("title")) {
                    adinfo.title = data.getString("title");
                }
                if (data.has("description1")) {
                    adinfo.desc = data.getString("description1");
                }
                if (data.has("downloadName")) {
                    adinfo.downloadName = data.getString("downloadName");
                }
                if (data.has("iconUrl")) {
                    adinfo.icon = data.getString("iconUrl");
                }
            }
        } catch (JSONException e) {
            // Both catches only log, so the partly filled adinfo is still returned.
            LogUtil.d("解析服务端json数据异常", e);
        } catch (NullPointerException e) {
            LogUtil.d("服务端获取数据为空", e);
        }
        return adinfo;

    }

    /**
     * Splits on commas and URL-decodes each piece as UTF-8, so "a%3Fb,c+d" becomes ["a?b", "c d"].
     * A null or empty input gives an empty list. A piece that fails to decode, such as one with a
     * broken percent escape, is skipped while the rest are kept.
     */
    public static ArrayList<String> parseUrlList(String srcUrls) {
        ArrayList<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(srcUrls)) {
            // String.split drops trailing empty pieces but keeps inner ones, so "a,,b" yields an
            // empty string between a and b.
            String[] split = srcUrls.split(",");
            for (String s : split) {
                try {
                    String url = URLDecoder.decode(s, "utf-8");
                    urls.add(url);
                } catch (Exception e) {
                    LogUtil.d("decode 监测地址失败", e);
                }

            }
        }
        return urls;
    }
}
