/*
 * Runs the location stack under Robolectric with a shadowed LocationManager, both location
 * permissions granted, and both the GPS and network providers enabled. One simulated GPS fix comes
 * back as an Address through the FixedGeocoder shadow. Every result reaches one shared callback
 * that records the code and address in order. The place picker and place search are started
 * through MessageManager commands, and the place the user taps is caught by a listener that setUp
 * registers and tearDown removes. LoopbackServer starts before each test and serves the canned
 * HTTP reply for the place search.
 */
package com.baidu.tieba.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.tbadk.core.atomData.SelectLocationActivityConfig;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.location.selectpoi.SearchLocationActivity;
import com.baidu.tieba.location.selectpoi.SelectLocationActivity;
import com.baidu.tieba.tbadkCore.location.LocationManager2;
import com.baidu.tieba.tbadkCore.location.ResponsedSelectLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Providers installed at start, a fix from Android's location service, picker and place search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class LocationTest {
    /**
     * Each entry is {code, address} from one callback call, kept in arrival order; the tests read
     * only the first entry.
     */
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Filled by chosenListener with every ResponsedSelectLocation dispatched during a test;
     * assertions look only at the first.
     */
    private final List<ResponsedSelectLocation> chosen = new ArrayList<>();
    /**
     * Drops message, time and highAccuracy. The same instance is handed to LocationManager2 and to
     * both providers, so every path reports into results.
     */
    private final LocationProviderManager.LocationCallback callback =
            (code, message, address, time, highAccuracy) -> results.add(new Object[]{code, address});
    /**
     * Registered in setUp and unregistered in tearDown, so a listener left on the shared
     * MessageManager by one test cannot append to the next test's chosen list.
     */
    private final CustomMessageListener chosenListener = new CustomMessageListener(ResponsedSelectLocation.CMD) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            chosen.add((ResponsedSelectLocation) message);
        }
    };
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        // Started first because the search test adds an HTTP handler to it and every wait in this
        // class goes through LoopbackServer.await.
        LoopbackServer.start();
        this.app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(this.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        this.locations = Shadows.shadowOf((LocationManager) this.app.getSystemService(Context.LOCATION_SERVICE));
        // Location starts on with both providers enabled; the timeout test switches location off
        // again before it starts its provider.
        this.locations.setLocationEnabled(true);
        this.locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        this.locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MessageManager.getInstance().registerListener(this.chosenListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(this.chosenListener);
    }

    /**
     * Idles the main looper first so location requests the code posted are registered before the
     * fix is simulated. The fix is at 40.0, 116.3 with 25 m accuracy, and the vendor test reads
     * that accuracy back as the radius.
     */
    private void fix() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.0);
        location.setLongitude(116.3);
        location.setAccuracy(25f);
        location.setTime(System.currentTimeMillis());
        this.locations.simulateLocation(location);
    }

    /**
     * Waits until at least one result exists, requires its code to be 0, and returns its address;
     * later results are ignored.
     */
    private Address awaitAddress() throws InterruptedException {
        LoopbackServer.await(() -> !this.results.isEmpty());
        assertEquals(0, this.results.get(0)[0]);
        return (Address) this.results.get(0)[1];
    }

    @Test
    public void pickerListsThePlacesAroundAFixAndDispatchesTheChosenOne() throws Exception {
        // A fix and an address are obtained through LocationManager2 before the picker opens, so
        // the picker has places around a known position to list.
        LocationManager2.getInstance().requestLocation(this.callback);
        fix();
        awaitAddress();
        // The config is sent as a custom message, and the shadow application records the activity
        // this starts so it can be built directly.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new SelectLocationActivityConfig(this.app)));
        Intent intent = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), intent.getComponent().getClassName());
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.select_position_list);
        // Four rows, with the no-location entry at position 0; tapping position 2 must dispatch
        // City Park with the address line "City Park, Park Road".
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(picker.getString(R.string.select_position_no_location), list.getAdapter().getItem(0));
        list.performItemClick(null, 2, 0);
        assertEquals("City Park", this.chosen.get(0).getName());
        assertEquals("City Park, Park Road", this.chosen.get(0).getAddress());
        assertTrue(picker.isFinishing());
        // Choosing a real place must leave the location shown, not hidden.
        assertFalse(LocationManager2.getInstance().isLocationHidden());
    }

    @Test
    public void placeSearchShowsTheServersPlacesAndClosesThePicker() throws Exception {
        // Answers only the exact body addr_name=park, with one POI named City Park on Park Road;
        // any other body gets null.
        LoopbackServer.HTTP.put("c/s/searchlocation", body -> new String(body).equals("addr_name=park")
                ? "{\"error_code\":0,\"poi_list\":[{\"name\":\"City Park\",\"addr\":\"Park Road\"}]}".getBytes() : null);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new SelectLocationActivityConfig(this.app)));
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class,
                Shadows.shadowOf(this.app).getNextStartedActivity()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The search entry is matched by its content description against the search title string,
        // not by view id.
        picker.getWindow().getDecorView().findViewsWithText(found, picker.getString(R.string.search_location_title),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The click starts the search screen for a result with request code 23009, and that intent
        // is used to build SearchLocationActivity.
        ShadowActivity.IntentForResult search = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(23009, search.requestCode);
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class, search.intent).setup().get();
        EditText input = activity.findViewById(R.id.search_location_input);
        input.setText("park");
        // The search is sent from the IME search action, not from typing, so setText alone issues
        // no request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = activity.findViewById(R.id.search_location_list);
        // Item 0 becomes non-null only after the reply is parsed into the list.
        LoopbackServer.await(() -> list.getAdapter().getItem(0) != null);
        list.performItemClick(null, 0, 0);
        assertEquals("City Park", this.chosen.get(0).getName());
        // Picking a result sets RESULT_OK on the search screen and also finishes the picker that
        // launched it.
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void providersAndEditorToolsAreInstalledAtStart() {
        // No start call is made here, so both providers must already be registered by application
        // start-up.
        List<?> providers = LocationProviderManager.getInstance().getProviders();
        assertTrue(providers.contains(SystemLocationProvider.getInstance()));
        assertTrue(providers.contains(BaiduLocationProvider.getInstance()));
        EditorTools tools = new EditorTools(this.app);
        // Tools are collected for ids 7 and 8; tool 7 must sit at bar position 1, and tool 8's
        // content view must be attached directly to the EditorTools view.
        tools.collect(Arrays.asList(7, 8));
        assertEquals(1, tools.findToolById(7).barPosition);
        assertEquals(tools, tools.findToolById(8).contentView.getParent());
    }

    @Test
    public void systemProviderGivesTheGeocodedAddressOfAFix() throws Exception {
        // The fix is reverse-geocoded through FixedGeocoder, whose first address line is
        // "SpringfieldMain Street".
        SystemLocationProvider.getInstance().start(this.callback);
        SystemLocationProvider.getInstance().requestLocation(false);
        fix();
        assertEquals("SpringfieldMain Street", awaitAddress().getAddressLine(0));
    }

    @Test
    public void vendorProviderGivesTheAddressAndRadiusOfAFix() throws Exception {
        BaiduLocationProvider.getInstance().start(this.callback);
        // Unlike the system test this passes true, and the fix's 25 m accuracy must come back in
        // the address extras under "radius".
        BaiduLocationProvider.getInstance().requestLocation(true);
        fix();
        Address address = awaitAddress();
        assertEquals("SpringfieldMain Street", address.getAddressLine(0));
        assertEquals(25f, address.getExtras().getFloat("radius"), 0f);
    }

    @Test
    public void systemProviderReportsDisabledLocationAfterTheTimeout() {
        // With location disabled no fix arrives, so idling for exactly the manager's timeout takes
        // the timeout path, which reports code 3 and a null address.
        this.locations.setLocationEnabled(false);
        SystemLocationProvider.getInstance().start(this.callback);
        SystemLocationProvider.getInstance().requestLocation(false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationProviderManager.getInstance().getTimeout()));
        assertEquals(3, this.results.get(0)[0]);
        assertNull(this.results.get(0)[1]);
    }

    @Test
    public void vendorSwitchTurnsTheProviderOffAndOnAgain() {
        // false removes the vendor provider from the manager and true puts it back, so later tests
        // still find it registered.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001330, false));
        assertFalse(LocationProviderManager.getInstance().getProviders().contains(BaiduLocationProvider.getInstance()));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001330, true));
        assertTrue(LocationProviderManager.getInstance().getProviders().contains(BaiduLocationProvider.getInstance()));
    }
}
