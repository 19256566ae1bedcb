package com.baidu.tieba.tbadkCore.location;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The location a post is sent from: the places around the last fix, and whether the user chose
 * to hide the location. requestLocation() asks the installed providers for a fix and looks up
 * the places around it (the fix's own address when none are found); a choice in the picker (ResponsedSelectLocation) sets the hidden flag
 * and, for a place, the current one.
 */
public class LocationManager2 {
    /**
     * The most places the geocoder is asked for around one fix.
     */
    private static final int MAX_PLACES = 10;
    private static LocationManager2 instance;
    private LocationData locationData;
    /**
     * Set by the picker. It keeps the last choice across requests until the next choice.
     */
    private boolean locationHidden;

    private LocationManager2() {
        // The listener is registered once, in the only constructor, so the single instance hears
        // every picker choice.
        MessageManager.getInstance().registerListener(new CustomMessageListener(ResponsedSelectLocation.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message instanceof ResponsedSelectLocation) {
                    ResponsedSelectLocation selected = (ResponsedSelectLocation) message;
                    // Choosing to hide sets the flag, and choosing a place clears it.
                    locationHidden = !selected.isShowLocation();
                    // A chosen place only renames the current one, and the place list stays as the
                    // geocoder gave it. Before any fix, only the flag changes.
                    if (selected.isShowLocation() && locationData != null) {
                        locationData.setTitle(selected.getName());
                    }
                }
            }
        });
    }

    /**
     * Synchronized, so two first callers cannot each build an instance and register a second
     * listener.
     */
    public static synchronized LocationManager2 getInstance() {
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    /** Null until a fix has come. */
    public LocationData getLocationData() {
        return this.locationData;
    }

    public boolean isLocationHidden() {
        return this.locationHidden;
    }

    /** The callback hears the providers' result once the places around a fix are known. */
    public void requestLocation(final LocationProviderManager.LocationCallback callback) {
        LocationProviderManager.getInstance().requestLocation(false, (code, message, address, time, highAccuracy) -> {
            // A failed fix, or one without an address, skips the lookup and leaves the last places
            // as they were.
            if (code != 0 || address == null) {
                callback.onLocationResult(code, message, address, time, highAccuracy);
                return;
            }
            // The geocoder lookup can be slow, so it runs in doInBackground.
            new BdAsyncTask<Address, Void, List<Address>>() {
                @Override
                protected List<Address> doInBackground(Address... params) {
                    try {
                        return new Geocoder(TbadkCoreApplication.getInst(), Locale.getDefault())
                                .getFromLocation(address.getLatitude(), address.getLongitude(), MAX_PLACES);
                    } catch (Exception e) {
                        // Any failure counts as no places.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(List<Address> places) {
                    // With no places, the fix's own address stands as the only one, so setPlaces
                    // always gets at least one.
                    setPlaces(places == null || places.isEmpty() ? Collections.singletonList(address) : places);
                    // The callback runs after the places are stored, so getLocationData already
                    // holds them.
                    callback.onLocationResult(code, message, address, time, highAccuracy);
                }
            }.execute(address);
        });
    }

    /** The nearest place, the first, is the current one. */
    private void setPlaces(List<Address> places) {
        LocationData data = new LocationData();
        // The list must not be empty, since the first place gives the title.
        data.setTitle(nameOf(places.get(0)));
        for (Address place : places) {
            LocationData.LocationPoi poi = new LocationData.LocationPoi();
            poi.setName(nameOf(place));
            // A place with no address lines has a max index of -1 and gets a null address.
            poi.setAddress(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null);
            data.getPoiList().add(poi);
        }
        this.locationData = data;
    }

    private static String nameOf(Address address) {
        // The name is the feature name first, then the first address line, then the locality,
        // which may itself be null.
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getLocality();
    }
}
