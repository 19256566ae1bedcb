/*
 * Serializes an AdInfo into JSON strings: one ad request body that also carries device and app
 * details, and four event reports for display, download finish, install and click. Each builder
 * returns an empty string instead of throwing, either because a checked argument is null or
 * because building failed. The reports share the identifier and pricing fields that AdInfoParser
 * filled in, and each adds its own timestamp.
 */
package com.baidu.dq.advertise.task;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.dto.AppInfo;
import com.baidu.dq.advertise.dto.DeviceInfo;
import com.baidu.dq.advertise.util.LogUtil;

import org.json.JSONObject;

public class AdReportBuilder {

    public static String buildRequest(Context context, AdInfo adinfo,
            DeviceInfo deviceInfo, AppInfo appInfo) {
        // Only adinfo and deviceInfo are checked here; a null appInfo or typeId throws inside the
        // try and also ends in an empty string.
        if (adinfo == null || deviceInfo == null) {
            return "";
        }
        try {
            JSONObject data = new JSONObject();
            data.put("placeId", adinfo.placeId);
            data.put("sdkVersion", "1.1.3");
            data.put("typeId", adinfo.typeId.getValue());
            data.put("width", adinfo.adWidth);
            data.put("height", adinfo.adHeight);
            data.put("statics", deviceInfo.toJson());
            data.put("app", appInfo.toJson());
            // bdId is the device identifier from CommonParam.getCUID, and it is added to every
            // payload built here.
            data.put("bdId", CommonParam.getCUID(context));
            return data.toString();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return "";
    }

    public static String buildShowReport(Context context, AdInfo adinfo) {
        try {
            if (adinfo != null) {
                JSONObject data = new JSONObject();
                data.put("placeId", adinfo.placeId);
                data.put("sdkVersion", "1.1.3");
                // If adShowType is null this throws, and the method returns an empty string.
                data.put("adType", adinfo.adShowType.getValue());
                // Web ads carry redirectUrl and download ads carry downLoadUrl (see AdInfoParser),
                // so whichever is non-empty becomes landingPage, with redirectUrl taking priority.
                if (TextUtils.isEmpty(adinfo.redirectUrl)) {
                    data.put("landingPage", adinfo.downLoadUrl);
                } else {
                    data.put("landingPage", adinfo.redirectUrl);
                }
                // Current wall-clock time in milliseconds, sent as a string rather than a number.
                data.put("showStamp",
                        String.valueOf(System.currentTimeMillis()));
                // A string field left null on the AdInfo drops its key instead of writing null,
                // because JSONObject.put removes the mapping for a null value.
                data.put("packageName", adinfo.packageName);
                data.put("finalPrice", adinfo.finalPrice);
                data.put("chargingMode", adinfo.chargingMode);
                data.put("token", adinfo.token);
                data.put("adpUserId", adinfo.adpUserId);
                data.put("bdId", CommonParam.getCUID(context));
                data.put("unitId", adinfo.unitId);
                data.put("planId", adinfo.planId);
                data.put("ideaId", adinfo.ideaId);
                data.put("ideaType", adinfo.sourceType);
                // s is the constant string "0" in all four event reports.
                data.put("s", "0");
                return data.toString();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return "";
    }

    public static String buildDownloadReport(Context context, AdInfo adinfo) {
        if (adinfo != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("placeId", adinfo.placeId);
                data.put("sdkVersion", "1.1.3");
                data.put("adType", adinfo.adShowType.getValue());
                // Unlike the display report, landingPage here is always downLoadUrl, and the
                // finish time comes from endDownloadTime on the AdInfo rather than from the clock.
                data.put("landingPage", adinfo.downLoadUrl);
                data.put("bdId", CommonParam.getCUID(context));
                data.put("finalPrice", adinfo.finalPrice);
                data.put("chargingMode", adinfo.chargingMode);
                data.put("token", adinfo.token);
                data.put("downloadFinishStamp", adinfo.endDownloadTime);
                data.put("adpUserId", adinfo.adpUserId);
                data.put("unitId", adinfo.unitId);
                data.put("planId", adinfo.planId);
                data.put("ideaId", adinfo.ideaId);
                data.put("ideaType", adinfo.sourceType);
                data.put("s", "0");
                return data.toString();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return "";
    }

    public static String buildInstallReport(Context context, AdInfo adinfo) {
        if (adinfo != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("placeId", adinfo.placeId);
                data.put("sdkVersion", "1.1.3");
                data.put("bdId", CommonParam.getCUID(context));
                data.put("adType", adinfo.adShowType.getValue());
                data.put("landingPage", adinfo.downLoadUrl);
                data.put("finalPrice", adinfo.finalPrice);
                data.put("chargingMode", adinfo.chargingMode);
                data.put("token", adinfo.token);
                // Install time comes from endInstallTime on the AdInfo, not from the clock.
                data.put("installStamp", adinfo.endInstallTime);
                data.put("adpUserId", adinfo.adpUserId);
                data.put("unitId", adinfo.unitId);
                data.put("planId", adinfo.planId);
                data.put("ideaId", adinfo.ideaId);
                data.put("ideaType", adinfo.sourceType);
                data.put("s", "0");
                return data.toString();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return "";
    }

    public static String buildClickReport(Context context, AdInfo adinfo) {
        if (adinfo != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("placeId", adinfo.placeId);
                data.put("sdkVersion", "1.1.3");
                data.put("bdId", CommonParam.getCUID(context));
                data.put("adType", adinfo.adShowType.getValue());
                // landingPage is always downLoadUrl here, while showStamp is read from the clock
                // when the report is built.
                data.put("landingPage", adinfo.downLoadUrl);
                data.put("finalPrice", adinfo.finalPrice);
                data.put("chargingMode", adinfo.chargingMode);
                data.put("showStamp",
                        String.valueOf(System.currentTimeMillis()));
                data.put("token", adinfo.token);
                data.put("adpUserId", adinfo.adpUserId);
                data.put("unitId", adinfo.unitId);
                data.put("planId", adinfo.planId);
                data.put("ideaId", adinfo.ideaId);
                data.put("ideaType", adinfo.sourceType);
                data.put("s", "0");
                return data.toString();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return "";
    }
}
