package com.baidu.tieba.recapp.location;

/**
 * The last location fix (latitude, longitude and when it was saved), kept in memory for the ad
 * requests that send it along.
 */
public class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();
    private String latitude;
    private String longitude;
    private long saveTime;

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /**
     * The values are set one by one with no lock, so they describe one fix only if the caller sets
     * all three together.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
