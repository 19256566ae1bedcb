/*
 * Wraps the location SDK's LocationClient as a single LocationProvider that reports one fix per
 * request to the manager's callback. start() must run first: it stores the callback and builds the
 * client, its options and a listener. requestLocation() then applies the options, starts the
 * client if needed and asks for a fix. The inner listener ignores result types the code treats as
 * failures; for any other result it stops the client, fills the shared address and locationTime
 * fields, calls back with code 0 and writes the coordinates to LocationCache. A static block
 * listens for message 2001330, whose Boolean payload adds this provider to LocationProviderManager
 * or removes it.
 */
package com.baidu.tieba.location;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.location.LocationProvider;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.permission.PermissionChecker;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.PermissionUtil;
import com.baidu.tieba.recapp.location.LocationCache;

import java.util.Locale;

public class BaiduLocationProvider implements LocationProvider {
    private static BaiduLocationProvider instance = null;
    private LocationClientOption locationOption;
    private LocationClient locationClient;
    private Context mContext;
    private boolean enabled = true;
    private String productName = "";
    private BaiduLocationListener locationListener;
    private LocationProviderManager.LocationCallback callback = null;
    /**
     * Wall-clock milliseconds of the last successful fix; stays 0 until one arrives.
     */
    private long locationTime = 0;
    /**
     * Last successful fix; the error callback in requestLocation also passes it, so a failed
     * request reports the previous address, or null before any fix.
     */
    private Address address;
    /**
     * Flag from the latest request, echoed back in every callback.
     */
    private boolean highAccuracy = false;

    static {
        // 根据消息开启或关闭百度定位器
        CustomMessageListener listener = new CustomMessageListener(2001330) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                // The command check repeats the id the listener was registered for, and a payload
                // that is not a Boolean is ignored.
                if (message != null && message.getCmd() == 2001330) {
                    // When the permission check fails, the message is dropped, so the provider is
                    // neither added nor removed.
                    if (!PermissionChecker.isCheckRequired()
                            || PermissionUtil.checkBaiduLocationPermission(TbadkCoreApplication.getInst())) {
                        if (message.getData() instanceof Boolean) {
                            if ((Boolean) message.getData()) {
                                LocationProviderManager.getInstance().addProvider(BaiduLocationProvider.getInstance());
                            } else {
                                LocationProviderManager.getInstance().removeProvider(BaiduLocationProvider.getInstance());
                            }
                        }
                    }
                }
            }
        };
        // Runs once when the class is loaded, so the listener exists as soon as anything touches
        // this class, for example LocationProvidersStatic calling getInstance.
        MessageManager.getInstance().registerListener(listener);
    }

    private BaiduLocationProvider() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock keeps two threads
     * from both constructing one.
     */
    public static BaiduLocationProvider getInstance() {
        if (instance == null) {
            synchronized (BaiduLocationProvider.class) {
                if (instance == null) {
                    instance = new BaiduLocationProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the callback and builds a new client on each call, but asks for no fix itself. If the
     * first construction throws, the error is only logged, locationClient stays null and
     * requestLocation then does nothing.
     */
    public void start(LocationProviderManager.LocationCallback callback) {
        mContext = TbadkCoreApplication.getInst().getContext();
        this.callback = callback;
        productName = "baidu";
        if (enabled) {
            try {
                locationClient = new LocationClient(mContext);
                locationOption = new LocationClientOption();
                locationOption.setOpenGps(true);
                locationOption.setIgnoreKillProcess(true);
                //设置产品线名称
                locationOption.setProdName(productName);
                //返回的定位结果包含地址信息   
                locationOption.setAddrType("all");
                //设置返回百度经纬度坐标系
                locationOption.setCoorType("bd09ll");
                locationListener = new BaiduLocationListener();
                locationClient.registerLocationListener(locationListener);
            } catch (Exception e) {
                BdLog.e(e.getMessage());
            }
        }
    }

    /**
     * Makes no callback at all when the permission check fails or start left no client; only an
     * exception in the try block produces the code 5 callback.
     */
    public void requestLocation(boolean highAccuracy) {
        // 没有定位权限时不发起定位
        if (!PermissionChecker.isCheckRequired()
                || PermissionUtil.checkBaiduLocationPermission(TbadkCoreApplication.getInst())) {
            if (enabled && locationClient != null) {
                try {
                    this.highAccuracy = highAccuracy;
                    if (highAccuracy) {
                        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                    }
                    // The options object is applied again on every request, so a mode set just
                    // above reaches a client that is already running.
                    locationClient.setLocOption(locationOption);
                    if (!locationClient.isStarted()) {
                        locationClient.start();
                    }
                    // 无论是否已经start 都发出请求
                    locationClient.requestLocation();
                } catch (Exception e) {
                    BdLog.e(e.getMessage());
                    // On any failure the client is stopped and the callback gets code 5 with the
                    // last known address and time.
                    stopLocation();
                    if (callback != null) {
                        callback.onLocationResult(5, "", address, locationTime, this.highAccuracy);
                    }
                }
            }
        }
    }

    /**
     * Only stops the client; the client, listener and callback stay in place, so a later
     * requestLocation can start it again without calling start.
     */
    public void destroy() {
        stopLocation();
    }

    /**
     * Stops only a client that has started; when nothing is running, the call has no effect.
     */
    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            try {
                locationClient.stop();
            } catch (Exception e) {
                BdLog.e(e.getMessage());
            }
        }
    }

    /**
     * Receives SDK results and writes the outer provider's address and locationTime fields, which
     * the error path in requestLocation also reads.
     */
    private class BaiduLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 没有定位权限时不处理定位结果
            if (!PermissionChecker.isCheckRequired()
                    || PermissionUtil.checkBaiduLocationPermission(TbadkCoreApplication.getInst())) {
                if (location != null) {
                    // 以下定位类型视为定位失败
                    if (location.getLocType() == 62 ||
                        location.getLocType() == 63 ||
                        location.getLocType() == 67 ||
                        location.getLocType() == 68 ||
                        location.getLocType() > 161) {
                        // Returns without stopping the client, so it keeps running and can still
                        // deliver a usable result later for the same request.
                        return;
                    }
                    // Stopping here means this request delivers only one result; the client stays
                    // stopped until the next requestLocation.
                    stopLocation();
                    address = new Address(Locale.getDefault());
                    address.setLatitude(location.getLatitude());
                    address.setLongitude(location.getLongitude());
                    address.setLocality(location.getCity());
                    // 记录定位精度半径
                    Bundle bundle = new Bundle();
                    // The radius goes into the extras under the key "radius", since Address has no
                    // field for it.
                    bundle.putFloat("radius", location.getRadius());
                    address.setExtras(bundle);
                    locationTime = System.currentTimeMillis();
                    // Example: city "C", district null and street "S" give "CS"; city "C",
                    // district "D" and street "S" give "DS", with no city.
                    StringBuffer buffer = new StringBuffer();
                    // The city is prepended only when district or street is missing; missing parts are left out.
                    if ((location.getDistrict() == null || location.getStreet() == null) && location.getCity() != null) {
                        buffer.append(location.getCity());
                    }
                    if (location.getDistrict() != null) {
                        buffer.append(location.getDistrict());
                    }
                    if (location.getStreet() != null) {
                        buffer.append(location.getStreet());
                    }
                    if (location.getAddrStr() != null) {
                        address.setAddressLine(0, buffer.toString());
                    }
                    // If start was given a null callback, the fix is kept in address but is
                    // neither reported nor written to LocationCache.
                    if (callback != null) {
                        callback.onLocationResult(0, "", address, locationTime, highAccuracy);
                        // 记录定位经纬度与时间
                        LocationCache.getInstance().setLatitude(String.valueOf(address.getLatitude()));
                        LocationCache.getInstance().setLongitude(String.valueOf(address.getLongitude()));
                        LocationCache.getInstance().setSaveTime(System.currentTimeMillis());
                    }
                }
            }
        }
    }
}
