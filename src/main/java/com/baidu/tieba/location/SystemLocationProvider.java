/*
 * Gets a location from Android's LocationManager through the GPS and network providers, turns it
 * into an address on a background task, and reports one result per request to the manager's
 * callback. start() stores the callback, looks up the LocationManager, builds the two runnables
 * that register the listeners and creates a main-looper handler; requestLocation() must come after
 * it. Each request posts the runnables whose providers are enabled, sets errorCode for what is
 * missing, and schedules message 0 as a timeout that reports errorCode. The first fix cancels the
 * timeout and starts one GeocodeTask. A non-null result stops updates, calls back with code 0 and
 * updates LocationCache; a null result leaves the listeners registered so a later fix can try
 * again.
 */
package com.baidu.tieba.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.location.LocationProvider;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.PermissionUtil;
import com.baidu.tieba.recapp.location.LocationCache;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SystemLocationProvider implements LocationProvider {
    private static SystemLocationProvider instance;
    /**
     * Last address delivered with code 0.
     */
    private Address address = null;
    private long locationTime = 0;
    private Context mContext;
    /**
     * Code the timeout reports; each request starts it at 4, and later steps replace it when a
     * provider is unavailable or an exception occurs.
     */
    private int errorCode;
    /**
     * At most one geocode runs at a time: this is non-null while a task runs and is cleared when
     * the task delivers or is cancelled.
     */
    private GeocodeTask geocodeTask = null;
    private LocationProviderManager.LocationCallback callback = null;
    /**
     * Created in start; stopLocation, destroy and both listeners use it without a null check, so
     * start must come first.
     */
    private Handler mHandler = null;
    private LocationManager locationManager;
    private boolean highAccuracy = false;

    private SystemLocationProvider() {
    }

    public static SystemLocationProvider getInstance() {
        if (instance == null) {
            synchronized (SystemLocationProvider.class) {
                if (instance == null) {
                    instance = new SystemLocationProvider();
                }
            }
        }
        return instance;
    }

    public void start(LocationProviderManager.LocationCallback callback) {
        mContext = TbadkCoreApplication.getInst().getContext();
        this.callback = callback;
        try {
            // If the lookup throws, the error is only logged; on a first call locationManager
            // stays null and requestLocation then does nothing.
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {
            BdLog.e(e.getMessage());
        }
        // Registration is posted to the main-looper handler, asking for updates at most every 10 s
        // and every 100 m of movement.
        networkRunnable = new Runnable() {
            @Override
            public void run() {
                // Permission is checked again when the runnable runs, not only when it is posted.
                if (locationManager != null && PermissionUtil.checkSystemLocationPermission(mContext)) {
                    try {
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 10 * 1000, 100, networkLocationListener);
                    } catch (Exception e) {
                        BdLog.e(e.getMessage());
                    }
                }
            }
        };
        gpsRunnable = new Runnable() {
            @Override
            public void run() {
                if (locationManager != null && PermissionUtil.checkSystemLocationPermission(mContext)) {
                    try {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 10 * 1000, 100, gpsLocationListener);
                    } catch (Exception e) {
                        BdLog.e(e.getMessage());
                    }
                }
            }
        };
        initHandler();
    }

    private void initHandler() {
        // Message 0 is the timeout: it stops everything and reports errorCode with a null address.
        // Returning false lets the Handler's own handleMessage run as well.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        stopLocation();
                        // 定位超时，把错误码回调给调用者
                        callback.onLocationResult(errorCode, "", null, locationTime, highAccuracy);
                        break;
                }
                return false;
            }
        });
    }

    private Runnable networkRunnable = null;
    private Runnable gpsRunnable = null;

    /**
     * Does nothing until start has set both callback and locationManager.
     */
    public void requestLocation(boolean highAccuracy) {
        if (callback != null && locationManager != null) {
            try {
                // 用户重新去定位前，不再接受还未回来的网络定位结果
                locationManager.removeUpdates(networkLocationListener);
                // 4 is the starting code; it is what the timeout reports when a provider was
                // started but no fix arrived in time.
                errorCode = 4;
                this.highAccuracy = highAccuracy;
                if (PermissionUtil.checkSystemLocationPermission(mContext)
                    && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                    // Trace: GPS on and network off with highAccuracy false posts GPS and sets 2;
                    // GPS off and network on sets 1 and posts network; either way the timeout
                    // reports that code if no fix arrives.
                    if (PermissionUtil.checkSystemLocationPermission(mContext)
                        && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // 开启gps进行定位
                        mHandler.post(gpsRunnable);
                    } else {
                        errorCode = 1;// gps定位不可用或禁用
                    }
                    // High-accuracy requests use GPS only; the network provider is tried only for
                    // normal requests.
                    if (!highAccuracy) {
                        if (PermissionUtil.checkSystemLocationPermission(mContext)
                            && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            mHandler.post(networkRunnable);
                        } else {
                            errorCode = 2;// 网络定位不可用或禁用
                        }
                    }
                } else {
                    errorCode = 3;// 系统定位不可用或禁用
                    // 延时回调错误码
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(0), LocationProviderManager.getInstance().getTimeout());
                }
            } catch (Exception e) {
                BdLog.e(e.getMessage());
                stopLocation();
                errorCode = 5;
            } finally {
                mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(0), LocationProviderManager.getInstance().getTimeout());
            }
        }
    }

    /**
     * Does the same steps as stopLocation: it cancels the timeout and any pending registrations,
     * unregisters both listeners and cancels a running geocode.
     */
    public void destroy() {
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.removeCallbacks(gpsRunnable);
        mHandler.removeCallbacks(networkRunnable);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(networkLocationListener);
                locationManager.removeUpdates(gpsLocationListener);
            } catch (Exception e) {
                BdLog.detailException(e);
            }
        }
        if (geocodeTask != null) {
            geocodeTask.cancel();
            geocodeTask = null;
        }
    }

    /**
     * Called before each successful result, on timeout and on errors, so no timeout or listener is
     * left over from a finished request.
     */
    public void stopLocation() {
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.removeCallbacks(gpsRunnable);
        mHandler.removeCallbacks(networkRunnable);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(networkLocationListener);
                locationManager.removeUpdates(gpsLocationListener);
            } catch (Exception e) {
                BdLog.detailException(e);
            }
        }
        if (geocodeTask != null) {
            geocodeTask.cancel();
            geocodeTask = null;
        }
    }

    /**
     * The first fix cancels the timeout and any registration not yet run, then starts geocoding.
     * Fixes that arrive while a geocode runs are dropped, and the listener stays registered until
     * stopLocation.
     */
    private final LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            mHandler.removeCallbacks(gpsRunnable);
            mHandler.removeCallbacks(networkRunnable);
            if (geocodeTask == null) {
                geocodeTask = new GeocodeTask();
                geocodeTask.setSelfExecute(true);
                geocodeTask.execute(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Handles GPS fixes in the same way as the network listener; whichever fires first starts the
     * geocode.
     */
    private final LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            mHandler.removeCallbacks(gpsRunnable);
            mHandler.removeCallbacks(networkRunnable);
            if (geocodeTask == null) {
                geocodeTask = new GeocodeTask();
                geocodeTask.setSelfExecute(true);
                geocodeTask.execute(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Runs geocode off the main thread and hands the result to deliverAddress on completion.
     */
    private class GeocodeTask extends BdAsyncTask<Location, Void, Address> {
        @Override
        protected Address doInBackground(Location... params) {
            return geocode(params);
        }

        @Override
        protected void onPostExecute(Address address) {
            deliverAddress(address);
        }

        /**
         * Returns null when no Location is given, when the Geocoder throws IOException or
         * IllegalArgumentException, or when it finds nothing; only the first of at most one match
         * is used.
         */
        protected Address geocode(Location... params) {
            Address addr = null;
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            if (params != null && params.length >= 1) {
                Location loc = params[0];
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    //ignored
                }
                if (addresses != null && addresses.size() > 0) {
                    addr = addresses.get(0);
                    // Example: locality "L", sub-locality "S" and thoroughfare null give "LS"; all
                    // three present give "ST", with no locality.
                    StringBuffer buffer = new StringBuffer();
                    // Locality is prepended only when sub-locality or thoroughfare is missing; missing parts are left out.
                    if ((addr.getSubLocality() == null || addr.getThoroughfare() == null) && addr.getLocality() != null) {
                        buffer.append(addr.getLocality());
                    }
                    if (addr.getSubLocality() != null) {
                        buffer.append(addr.getSubLocality());
                    }
                    if (addr.getThoroughfare() != null) {
                        buffer.append(addr.getThoroughfare());
                    }
                    addr.setAddressLine(0, buffer.toString());
                }
            }
            return addr;
        }

        /**
         * Clears geocodeTask first, so a later fix can start a new geocode. A null address reports
         * nothing, and because the listener already removed the timeout, this request then waits
         * for another fix.
         */
        protected void deliverAddress(Address address) {
            super.onPostExecute(address);
            geocodeTask = null;
            if (address != null) {
                // Stops updates before calling back, so no further fix starts a second delivery
                // for this request.
                stopLocation();
                locationTime = System.currentTimeMillis();
                SystemLocationProvider.this.address = address;
                callback.onLocationResult(0, "", SystemLocationProvider.this.address, locationTime, highAccuracy);
                // 记录定位经纬度与时间
                LocationCache.getInstance().setLatitude(String.valueOf(address.getLatitude()));
                LocationCache.getInstance().setLongitude(String.valueOf(address.getLongitude()));
                LocationCache.getInstance().setSaveTime(System.currentTimeMillis());
            }
        }

        @Override
        protected void onPreCancel() {
            super.onPreCancel();
            // Clearing the field on cancel means a later fix can start a new task.
            geocodeTask = null;
        }
    }
}
