/*
 * Collects a snapshot of device, SIM, screen, network and locale properties when constructed, and
 * serializes them into one JSON object through toJson. The constructor calls each read method in
 * turn and stores the results in fields. Several readers also write their field directly, so the
 * field defaults set below are what those readers fall back to. Location is the exception: a
 * GeoTask started at the end of the constructor fetches it off the main thread and stores it into
 * geoInfo only when it finishes, so a toJson call made earlier has no geo entry.
 */
package com.baidu.dq.advertise.dto;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.dq.advertise.enumeration.CarrierType;
import com.baidu.dq.advertise.enumeration.MobileDeviceType;
import com.baidu.dq.advertise.enumeration.OrientationType;
import com.baidu.dq.advertise.enumeration.WirelessNetworkType;
import com.baidu.dq.advertise.util.LogUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO: 设备信息
 */
public class DeviceInfo {
    /**
     * Field initializers run before the constructor body, so readers that return the field itself,
     * such as readLanguage and readCarrierId, return these defaults when nothing better is found.
     */
    private String androidId = "";

    public String imei = "";

    public String imsi = "";

    public String extra = "";

    private String mac = "";

    private int isRoot = -1;

    private String lang = "";

    private String ipv6 = "";

    private double density = 0;

    private int orientation = 2;

    /**
     * Stays null until GeoTask delivers a non-null result, and org.json omits keys whose value is
     * null, so toJson writes geo only after that point.
     */
    private String geoInfo;

    private Integer network = WirelessNetworkType.UNKNOWN_NETWORK.getValue();

    private String userIp = "";

    private Integer deviceType = MobileDeviceType.UNKNOWN_DEVICE.getValue();

    private String phoneBrand = "";

    private String phoneModel;

    private String phoneVersion;

    /**
     * Null unless readCarrierId matches one of its known subscriber-ID prefixes.
     */
    private Integer carrierId;

    private Integer screenHeight;

    private Integer screenWidth;

    /**
     * Runs every reader on the calling thread. The telephony, Wi-Fi and connectivity readers use
     * the system services of the given context, and readImei and readImsi also assign their fields
     * as a side effect.
     */
    public DeviceInfo(Context context) {
        androidId = readAndroidId(context);

        imei = readImei(context);

        imsi = readImsi(context);

        lang = readLanguage();

        density = readDensity(context);

        orientation = readOrientation(context);

        isRoot = isRooted();

        mac = readMacAddress(context);

        network = readNetworkType(context);

        userIp = readIpAddress(context);

        deviceType = readDeviceType(context);

        phoneBrand = readPhoneBrand();

        phoneModel = readPhoneModel();

        phoneVersion = readPhoneVersion();

        carrierId = readCarrierId(context);

        screenHeight = readScreenHeight(context);

        screenWidth = readScreenWidth(context);

        // 经纬度在后台异步获取
        new GeoTask().execute(context);
    }

    /**
     * 设备信息转化成json
     */
    public String toJson() {
        JSONObject dev = new JSONObject();
        try {
            dev.put("androidId", this.androidId);
            dev.put("imei", this.imei);
            dev.put("imsi", this.imsi);
            dev.put("lang", this.lang);
            dev.put("density", this.density);
            dev.put("orientation", this.orientation);
            dev.put("mac", this.mac);
            dev.put("geo", this.geoInfo);
            dev.put("isRoot", this.isRoot);
            dev.put("network", this.network);
            dev.put("ipv6", this.ipv6);
            dev.put("userIp", this.userIp);
            dev.put("deviceType", this.deviceType);
            dev.put("phoneBrand", this.phoneBrand);
            dev.put("phoneModel", this.phoneModel);
            dev.put("phoneVersion", this.phoneVersion);
            // phoneOs is a fixed value written for every device, not read from the system.
            dev.put("phoneOs", 2);
            dev.put("carrierId", this.carrierId);
            dev.put("screenHeight", this.screenHeight);
            dev.put("screenWidth", this.screenWidth);
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return dev.toString();
    }

    /**
     * 获取AndroidId
     *
     * @return AndroidId
     */
    public String readAndroidId(Context ctx) {
        // Returns whatever Settings.Secure gives, with no fallback, so a null result becomes a
        // missing androidId key in toJson.
        String androidId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 读取IMEI
     */
    public String readImei(Context ctx) {
        TelephonyManager telMgr = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any exception, such as a denied telephony permission, is logged and leaves imei at
            // its previous value.
            imei = telMgr.getDeviceId();
        } catch (Exception e) {
            Log.i("error", String.valueOf(e.getMessage()));
        }

        // Null and empty both collapse to the placeholder "-", so this method returns either a
        // non-empty device ID or "-".
        if (imei == null || imei.equals("")) {
            imei = "-";
        }
        return imei;
    }

    /**
     * 获取 imsi
     */
    public String readImsi(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            imsi = telephonyManager.getSubscriberId();
            if (imsi != null && !imsi.equals("")) {
                return imsi;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // Reached when the subscriber ID is null, empty or unreadable. The imsi field keeps
        // whatever was assigned above, but the constructor stores this placeholder as the return
        // value.
        return "unknow";
    }

    /**
     * 获取language
     */
    public String readLanguage() {
        try {
            Locale locale = Locale.getDefault();
            lang = locale.getLanguage();
            if (lang != null && !lang.equals("")) {
                return lang;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // If getLanguage returned an empty string, that empty value is returned here. After an
        // exception, the field's prior value is returned.
        return lang;
    }

    /**
     * 获取density
     */
    public double readDensity(Context ctx) {
        // -1 marks a density that could not be read. A successful read gives the display scale
        // factor, for example 2.0 on a screen with twice the baseline pixel density.
        double density = -1;
        try {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            density = dm.density;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return density;
    }

    public int readOrientation(Context ctx) {
        int orientation = OrientationType.UNKNOWN.getValue();
        // Any configuration value other than the two handled below, including an undefined
        // orientation, yields UNKNOWN.
        int configuration = ctx.getResources().getConfiguration().orientation;
        if (configuration == 1) { // 竖屏
            orientation = OrientationType.PORTRAIT.getValue();
        } else if (configuration == 2) { // 横屏
            orientation = OrientationType.LANDSCAPE.getValue();
        }
        return orientation;
    }

    /**
     * 判断手机是否 Root
     */
    public int isRooted() {
        // The result is 1 if either su path exists, 0 if neither does, and -1 only when checking a
        // path throws.
        int rooted = -1;
        try {
            File file = new File("/system/bin/su");
            if (file.exists()) {
                return 1;
            }
            file = new File("/system/xbin/su");
            if (file.exists()) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return rooted;
    }

    /**
     * 获取手机品牌 例如：三星,HUAWEI
     */
    public String readPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机的机型
     */
    public String readPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机Android 版本
     */
    public String readPhoneVersion() {

        String androidVersion = android.os.Build.VERSION.RELEASE;
        return androidVersion;
    }

    /**
     * 获取整型的电话运营商型号
     */
    public Integer readCarrierId(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Holds the subscriber ID, whose leading five digits select the carrier below.
        String ProvidersName = null;
        try {
            ProvidersName = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            LogUtil.e(e);
        }
        if (ProvidersName == null) {
            return carrierId; // 获取不到得到carrierId是null
        }
        // Prefixes are checked in order and the first match wins. A subscriber ID that matches
        // none of them leaves carrierId unchanged, so the constructor call returns null for an
        // unlisted carrier.
        if (ProvidersName.startsWith("46000") || ProvidersName.startsWith("46002")) {
            // 中国移动
            carrierId = CarrierType.YIDONG.getValue();
        } else if (ProvidersName.startsWith("46001")) {
            // 中国联通
            carrierId = CarrierType.LIANTONG.getValue();
        } else if (ProvidersName.startsWith("46003")) {
            // 中国电信
            carrierId = CarrierType.DIANXIN.getValue();
        } else if (ProvidersName.startsWith("46020")) {
            // 中国铁通
            carrierId = CarrierType.TIETONG.getValue();
        }
        return carrierId;
    }

    /**
     * 获取屏幕的高度
     */
    public Integer readScreenHeight(Context ctx) {
        // The value is read once at construction, in pixels from the resources' display metrics,
        // and is not refreshed later.
        Integer screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    /**
     * 获取屏幕的宽度
     */
    public Integer readScreenWidth(Context ctx) {
        Integer screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    /**
     * 读取MAC地址
     */
    public String readMacAddress(Context ctx) {
        String macAddress = "";
        try {
            WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // A missing Wi-Fi service or a failing getConnectionInfo throws inside the try, so the
            // exception is logged and the empty default is returned.
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return macAddress;
    }

    /**
     * 获取整型的设备类型
     */
    public Integer readDeviceType(Context ctx) {
        // Masks out the size class from screenLayout. Classes 3 and above (large and extra large)
        // are reported as a pad, while a normal screen of class 2, for example, maps to a phone.
        int deviceType = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        if (deviceType >= 3) {
            // pad
            return MobileDeviceType.ADROID_PAD.getValue();
        } else {
            return MobileDeviceType.ANDROID_PHONE.getValue();
        }
    }

    /**
     * 获取ip
     */
    public String readIpAddress(Context ctx) {
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            // With no connected active network, or a type other than WIFI or MOBILE, the method
            // falls through to the empty string.
            if (networkInfo != null && networkInfo.isConnected()) {
                String type = networkInfo.getTypeName();
                if (type.equalsIgnoreCase("WIFI")) {
                    WifiManager wifiManager = (WifiManager) ctx
                            .getSystemService(Context.WIFI_SERVICE);
                    // WifiInfo packs the IPv4 address into an int, which formatIpv4 turns into
                    // dotted form.
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    return (formatIpv4(ipAddress));
                } else if (type.equalsIgnoreCase("MOBILE")) {
                    return readLocalIpAddress();
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return "";
    }

    private String formatIpv4(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * 获取本地ip 此方法当网络是2g/3g时
     */
    public String readLocalIpAddress() {
        try {
            // Walks every network interface and returns the first non-loopback address found,
            // which may be an IPv6 address depending on enumeration order. Returns null when there
            // is none or when enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * 读取网络类型：wifi、2g、3g、wap
     */
    public Integer readNetworkType(Context ctx) {
        ConnectivityManager connectionManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // Starts as unknown and stays so when there is no connected network or its type is neither
        // WIFI nor MOBILE.
        Integer networkType = WirelessNetworkType.UNKNOWN_NETWORK.getValue();
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                networkType = WirelessNetworkType.WIFI.getValue();
            } else if (type.equalsIgnoreCase("MOBILE")) {
                // A configured default proxy host marks a mobile connection as WAP; only without
                // one is the 2G/3G split made through is3GNetwork.
                if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    if (is3GNetwork(ctx)) {
                        networkType = WirelessNetworkType.MOBILE_3G.getValue();
                    } else {
                        networkType = WirelessNetworkType.MOBILE_2G.getValue();
                    }
                } else {
                    networkType = WirelessNetworkType.NETWORKTYPE_WAP.getValue();
                }
            }
        }

        return networkType;
    }

    private static boolean is3GNetwork(Context ctx) {
        int networkType = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkType();
        // Returns true for the HSDPA, HSUPA, HSPA, UMTS, EVDO, eHRPD, HSPA+ and LTE codes. Returns
        // false for GPRS, EDGE, CDMA, 1xRTT, iDEN, unknown and any code not listed, so
        // readNetworkType counts every unlisted code as 2G.
        switch (networkType) {
            case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
                return true;
            case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
                return true;
            case 10: // TelephonyManager.NETWORK_TYPE_HSPA
                return true;
            case 3: // TelephonyManager.NETWORK_TYPE_UMTS
                return true;
            case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                return true;
            case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
                return true;
            case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
                return true;
            case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            // 以下是2g
            case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
                return false;
            case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                return false;
            case 2: // TelephonyManager.NETWORK_TYPE_EDGE
                return false;
            case 11: // TelephonyManager.NETWORK_TYPE_IDEN
                return false;
            case 13: // TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case 1: // TelephonyManager.NETWORK_TYPE_GPRS
                return false;
            case 0: // TelephonyManager.NETWORK_TYPE_UNKNOWN
                return false;
            default:
                return false;
        }
    }

    /**
     * Runs readGeoJson on a background thread and hands the result to storeGeo on the main thread,
     * so geocoding does not block the constructor. As an inner class, it writes the enclosing
     * object's geoInfo.
     */
    private class GeoTask extends AsyncTask<Context, Void, String> {

        @Override
        protected String doInBackground(Context... params) {
            return fetchGeo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            storeGeo(result);
        }

        /**
         * Only the first context passed to execute is used.
         */
        protected String fetchGeo(Context... params) {
            String geo = null;
            try {
                geo = readGeoJson(params[0]);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return geo;
        }

        protected void storeGeo(String result) {
            // A null result, from any failure in readGeoJson, keeps the previous geoInfo instead
            // of clearing it.
            if (result != null) {
                geoInfo = result;
            }
        }
    }

    public String readGeoJson(Context ctx) {
        String geoJson = null;

        try {
            LocationManager lm;
            lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            // Uses only the last known network-provider fix. If there is none, location is null,
            // the next call throws, and the method returns null.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Geocoder gc = new Geocoder(ctx, Locale.getDefault());
            JSONObject geoInfo = new JSONObject();

            // Geocoder.getFromLocation is a blocking lookup, one reason this runs inside GeoTask
            // rather than in the constructor.
            List<Address> addresses = gc.getFromLocation(latitude, longitude, 1);
            StringBuilder sb = new StringBuilder();
            // With no address found the object stays empty and "{}" is returned, which storeGeo
            // still stores because it is not null.
            if (addresses.size() > 0) {
                // A null locality is appended as the text "null", and the city value always ends
                // with a newline.
                sb.append(addresses.get(0).getLocality()).append("\n");
                String city = sb.toString();

                geoInfo.put("gpsType", 1);
                geoInfo.put("city", city);
                geoInfo.put("lat", latitude);
                geoInfo.put("lon", longitude);
                geoInfo.put("timestamp", System.currentTimeMillis());
            }

            geoJson = geoInfo.toString();

        } catch (Exception e) {
            LogUtil.e(e);
        }

        return geoJson;
    }
}
