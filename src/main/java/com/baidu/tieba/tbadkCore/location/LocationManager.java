package com.baidu.tieba.tbadkCore.location;

/** The name some callers use for LocationManager2. */
public class LocationManager {
    public static LocationManager2 getInstance() {
        // Returns the same single instance as LocationManager2.
        return LocationManager2.getInstance();
    }
}
