/*
 * Stand-in for the vendor location SDK (com.baidu.location), which no registry serves. It takes
 * its fixes from Android's LocationManager (network, and GPS when the option opens it): while
 * started it listens for updates, and requestLocation() hands over the last known fix at once.
 * Each fix is reverse-geocoded with Android's Geocoder off the main thread when the option asks
 * for addresses, then given to the listeners on the main thread while the client is started.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        this.listeners.remove(listener);
    }

    public boolean isStarted() {
        return this.started;
    }

    public void start() {
        this.started = true;
        for (String provider : providers()) {
            try {
                manager().requestLocationUpdates(provider, 0, 0, this.updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // provider absent or not permitted
            }
        }
    }

    public void stop() {
        this.started = false;
        manager().removeUpdates(this.updates);
    }

    public void requestLocation() {
        for (String provider : providers()) {
            try {
                Location last = manager().getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    return;
                }
            } catch (RuntimeException e) {
                // provider absent or not permitted
            }
        }
    }

    private LocationManager manager() {
        return (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (this.option.openGps || this.option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private void deliver(Location fix) {
        new Thread(() -> {
            BDLocation location = new BDLocation();
            location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            location.latitude = fix.getLatitude();
            location.longitude = fix.getLongitude();
            location.radius = fix.getAccuracy();
            if ("all".equals(this.option.addrType)) {
                try {
                    List<Address> found = new Geocoder(this.context, Locale.getDefault())
                            .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        location.province = address.getAdminArea();
                        location.city = address.getLocality();
                        location.district = address.getSubLocality();
                        location.street = address.getThoroughfare();
                        location.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                    }
                } catch (Exception e) {
                    // no address for this fix
                }
            }
            this.main.post(() -> {
                if (!this.started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(this.listeners)) {
                    listener.onReceiveLocation(location);
                }
            });
        }).start();
    }
}
