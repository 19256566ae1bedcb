package com.baidu.adp.lib.location;

/**
 * A source of location fixes installed in LocationProviderManager. start() hands it the callback
 * for its results; requestLocation() then asks for one fix.
 */
public interface LocationProvider {
    /**
     * Providers report through this callback; its first result stops every running provider.
     */
    void start(LocationProviderManager.LocationCallback callback);

    void requestLocation(boolean highAccuracy);

    void stopLocation();

    void destroy();
}
