package com.baidu.tieba.tbadkCore.location;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A page's access to the location a reply is sent from: whether it is on (the user shares the
 * location and has not hidden it), whether places are known, and asking for them.
 */
public class LocationModel {
    private final BaseActivity<?> activity;
    private LocationDataCallback dataCallback;
    private LocationErrorCallback errorCallback;
    /**
     * True by default, so failures stay silent unless setAutoLocate(false) marks a tap.
     */
    private boolean autoLocate = true;

    public LocationModel(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public void setLocationDataCallback(LocationDataCallback callback) {
        this.dataCallback = callback;
    }

    public void setLocationErrorCallback(LocationErrorCallback callback) {
        this.errorCallback = callback;
    }

    /** False when the request was made by the user's tap rather than by the page itself. */
    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public boolean isLocationEnabled() {
        // Both the app-wide sharing setting and the picker's hide choice must allow it.
        return TbadkCoreApplication.getInst().getLocationShared() && !LocationManager2.getInstance().isLocationHidden();
    }

    public boolean isLocationReady() {
        // True once any fix has stored places, even one from an earlier request.
        return LocationManager2.getInstance().getLocationData() != null;
    }

    /** Asks for a fix; the data callback hears the places, the error callback a failure (only for a tap). */
    public void requestLocationUpdate() {
        LocationManager2.getInstance().requestLocation((code, message, address, time, highAccuracy) -> {
            // A page that is closing hears nothing.
            if (this.activity.isFinishing()) {
                return;
            }
            LocationData data = LocationManager2.getInstance().getLocationData();
            // Success needs code 0 and stored places. Anything else is a failure.
            if (code == 0 && data != null) {
                if (this.dataCallback != null) {
                    this.dataCallback.onLocationData(data);
                }
            } else if (this.errorCallback != null && !this.autoLocate) {
                this.errorCallback.onLocationError(code, message);
            }
        });
    }
}
