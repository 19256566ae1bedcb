package com.baidu.adp.lib.location;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks every installed provider for a fix at once. The first result any of them gives (an
 * address, or an error code once a provider has given up) goes to every caller waiting for it,
 * and all the providers are stopped. Codes: 0 ok, others as the providers report them.
 */
public class LocationProviderManager {
    private static final LocationProviderManager INSTANCE = new LocationProviderManager();
    /**
     * Read by providers through getTimeout; the manager sets no timer of its own.
     */
    private static final long TIMEOUT = 10000;

    private final List<LocationProvider> providers = new ArrayList<>();
    private final List<LocationProvider> running = new ArrayList<>();
    private final List<LocationCallback> waiting = new ArrayList<>();

    public interface LocationCallback {
        void onLocationResult(int code, String message, Address address, long time, boolean highAccuracy);
    }

    private final LocationCallback result = new LocationCallback() {
        @Override
        public void onLocationResult(int code, String message, Address address, long time, boolean highAccuracy) {
            // Results after the first, or late ones from stopped providers, find no one waiting
            // and are dropped.
            if (waiting.isEmpty()) {
                return;
            }
            // Copied and cleared before the callbacks run, so a callback that asks again starts a
            // fresh round instead of hearing this result.
            List<LocationCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (LocationProvider provider : running) {
                provider.stopLocation();
            }
            running.clear();
            for (LocationCallback callback : callbacks) {
                callback.onLocationResult(code, message, address, time, highAccuracy);
            }
        }
    };

    public static LocationProviderManager getInstance() {
        return INSTANCE;
    }

    public void addProvider(LocationProvider provider) {
        if (provider != null && !this.providers.contains(provider)) {
            this.providers.add(provider);
        }
    }

    public void removeProvider(LocationProvider provider) {
        this.providers.remove(provider);
    }

    public List<LocationProvider> getProviders() {
        return new ArrayList<>(this.providers);
    }

    /** How long a provider waits for a fix before it reports its error, in milliseconds. */
    public long getTimeout() {
        return TIMEOUT;
    }

    /** Call on the main thread; the callback hears the first result. */
    public void requestLocation(boolean highAccuracy, LocationCallback callback) {
        this.waiting.add(callback);
        // A round is under way: this caller waits for its result, and the highAccuracy asked for
        // here is ignored.
        if (!this.running.isEmpty()) {
            return;
        }
        this.running.addAll(this.providers);
        // Iterates a copy, since a provider answering inside start or requestLocation clears
        // running.
        for (LocationProvider provider : new ArrayList<>(this.running)) {
            provider.start(this.result);
            provider.requestLocation(highAccuracy);
        }
    }
}
