/*
 * Robolectric shadow of Geocoder (registered through @Implements) whose reverse lookup ignores
 * where it is asked about: it always answers with up to maxResults of the same three Springfield
 * places, in list order, each stamped with the queried coordinates.
 */
package com.baidu.tieba.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Geocoder for the tests: every location lies among the same three places. */
@Implements(Geocoder.class)
public class FixedGeocoder {
    static final List<Address> PLACES = new ArrayList<>();

    static {
        PLACES.add(place("Central Library", null, "Main Street"));
        PLACES.add(place("City Park", "Old Town", "Park Road"));
        PLACES.add(place("Old Bridge", "Old Town", "River Walk"));
    }

    private static Address place(String name, String subLocality, String street) {
        Address address = new Address(Locale.US);
        address.setFeatureName(name);
        address.setLocality("Springfield");
        address.setSubLocality(subLocality);
        address.setThoroughfare(street);
        address.setAddressLine(0, name + ", " + street);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> copies = new ArrayList<>();
        // Math.min caps the count, so maxResults 5 gives all three places and 0 gives an empty
        // list; each result is rebuilt by place(), so setting its coordinates never alters the
        // shared PLACES entries.
        for (Address place : PLACES.subList(0, Math.min(maxResults, PLACES.size()))) {
            Address copy = place(place.getFeatureName(), place.getSubLocality(), place.getThoroughfare());
            copy.setLatitude(latitude);
            copy.setLongitude(longitude);
            copies.add(copy);
        }
        return copies;
    }
}
