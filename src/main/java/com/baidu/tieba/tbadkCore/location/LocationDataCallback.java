package com.baidu.tieba.tbadkCore.location;

/** Hears the places around the device once a location has come. */
public interface LocationDataCallback {
    /**
     * Called only after a successful fix, and only with non-null data.
     */
    void onLocationData(LocationData data);
}
