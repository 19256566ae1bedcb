/*
 * Drives the group-creation wizard and the two address screens under Robolectric. Their socket
 * requests are answered by handlers registered on LoopbackServer.SOCKET, keyed by command number,
 * and the FixedGeocoder shadow applies to every test. setUp starts the loopback server, sets the
 * uid property, grants location permissions and switches GPS on. Tests that need a position call
 * fix() after opening a screen. Any check that depends on a reply first waits with
 * LoopbackServer.await.
 */
package com.baidu.tieba.im;

import static com.baidu.tieba.im.ImTestData.open;
import static com.baidu.tieba.im.ImTestData.placeReply;
import static com.baidu.tieba.im.ImTestData.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.CreateGroupStepActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressEditActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressLocateActivityConfig;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.creategroup.CreateGroupStepActivity;
import com.baidu.tieba.im.creategroup.GroupAddressEditActivity;
import com.baidu.tieba.im.creategroup.GroupAddressLocateActivity;
import com.baidu.tieba.location.FixedGeocoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import protobuf.AddGroup.AddGroupReqIdl;
import protobuf.AddGroup.AddGroupResIdl;
import protobuf.AddGroup.DataRes;

/** Creating a group and choosing its place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class CreateGroupTest {
    /**
     * The Robolectric application that every config is built with; it is also how the tests reach
     * the shadowed permission and location services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system LocationManager, fetched again in each setUp. Tests switch location off
     * through it or feed fixes to it through fix().
     */
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        // Started before any handler is registered or any activity is opened.
        LoopbackServer.start();
        // Set for every test and cleared in tearDown, so it does not carry into other test
        // classes.
        System.setProperty("tieba.uid", "1");
        // Both fine and coarse permissions are granted, so location requests from the screens are
        // not refused for lack of permission.
        Shadows.shadowOf(this.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        this.locations = Shadows.shadowOf((LocationManager) this.app.getSystemService(Context.LOCATION_SERVICE));
        // The global switch and the GPS provider are both turned on here. The location-off tests
        // then turn off only the global switch.
        this.locations.setLocationEnabled(true);
        this.locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Default 103010 reply with three names. The tests show that the first, Old Town, becomes
        // the found position, and the other two, Market and Harbour, become the district list on
        // the locate screen.
        LoopbackServer.SOCKET.put(103010, body -> placeReply("Old Town", "Market", "Harbour"));
    }

    @After
    public void tearDown() {
        // Closes what the test opened through ImTestData before the uid property is removed.
        ImTestData.closeAll();
        System.clearProperty("tieba.uid");
    }

    /**
     * Idles the main looper first, so work the newly opened screen has posted has run before the
     * fix arrives. It then feeds one GPS fix at latitude 40.0, longitude 116.3, stamped with the
     * current time.
     */
    private void fix() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.0);
        location.setLongitude(116.3);
        location.setTime(System.currentTimeMillis());
        this.locations.simulateLocation(location);
    }

    /**
     * Finds the view whose text equals the given string resource by searching the whole decor
     * view, then clicks it. The wizard's next button uses one label on every step, so repeating
     * the call advances step by step.
     */
    private static void tap(Activity activity, int textResId) {
        withText(activity.getWindow().getDecorView(), activity.getString(textResId)).performClick();
    }

    /**
     * Walks every wizard step: name, intro, a third step passed with no input, then the place
     * step, which fills in when the 103010 reply arrives. Submitting sends one 103101 request. The
     * config's first number, 3, comes back in that request as forumId.
     */
    @Test
    public void wizardTakesNameIntroAndPlaceAndCreatesTheGroup() throws Exception {
        List<AddGroupReqIdl> sent = new ArrayList<>();
        // Records each request and answers success with group 20 named Readers.
        LoopbackServer.SOCKET.put(103101, body -> {
            sent.add(ImTestData.parse(body, AddGroupReqIdl.class));
            DataRes.Builder data = new DataRes.Builder();
            data.group = ImTestData.group(20, "Readers", 1);
            AddGroupResIdl.Builder res = new AddGroupResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        CreateGroupStepActivity wizard = open(2002001, new CreateGroupStepActivityConfig(this.app, 3, 4, 0, 0), CreateGroupStepActivity.class);
        // The fix is sent right after opening, so the place lookup can run while the name and
        // intro are typed.
        fix();
        ((EditText) wizard.findViewById(R.id.group_name)).setText("Readers");
        // The name is set first because next stays disabled until the name is long enough, as the
        // next test shows.
        tap(wizard, R.string.group_create_step_tip);
        ((EditText) wizard.findViewById(R.id.group_intro)).setText("We read one book a week and talk");
        tap(wizard, R.string.group_create_step_tip);
        // This third tap passes a step that takes no input and lands on the place step.
        tap(wizard, R.string.group_create_step_tip);
        // Old Town appears on the page only after the 103010 reply has been handled, so submit is
        // pressed only after that.
        LoopbackServer.await(() -> withText(wizard.getWindow().getDecorView(), "Old Town") != null);
        tap(wizard, R.string.group_create_submit);
        // A showing dialog is taken as the sign that the submit was handled; sent is read only
        // after it appears.
        LoopbackServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Readers", sent.get(0).data.name);
        assertEquals("We read one book a week and talk", sent.get(0).data.intro);
        assertEquals("Old Town", sent.get(0).data.position);
        assertEquals(3, (int) sent.get(0).data.forumId);
    }

    /**
     * The next button is off while the name is empty and on once Chess Lovers is typed. A GPS fix
     * then leads to a 103010 request, which the handler records. The list is copy-on-write so the
     * handler can add to it while await reads it.
     */
    @Test
    public void nextIsOffUntilTheNameIsLongEnough() throws Exception {
        List<byte[]> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        LoopbackServer.SOCKET.put(103010, body -> {
            asked.add(body);
            return placeReply("Old Town");
        });
        CreateGroupStepActivity wizard = open(2002001, new CreateGroupStepActivityConfig(this.app, 3, 4, 0, 0), CreateGroupStepActivity.class);
        android.view.View next = withText(wizard.getWindow().getDecorView(), wizard.getString(R.string.group_create_step_tip));
        assertFalse(next.isEnabled());
        ((EditText) wizard.findViewById(R.id.group_name)).setText("Chess Lovers");
        assertTrue(next.isEnabled());
        fix();
        LoopbackServer.await(() -> !asked.isEmpty());
    }

    @Test
    public void tooShortIntroKeepsTheWizardOnItsStep() {
        // With location off no fix arrives. The nine-character intro "Too short" is then rejected
        // with the intro error toast, and the wizard stays on its step.
        this.locations.setLocationEnabled(false);
        CreateGroupStepActivity wizard = open(2002001, new CreateGroupStepActivityConfig(this.app, 3, 4, 0, 0), CreateGroupStepActivity.class);
        ((EditText) wizard.findViewById(R.id.group_name)).setText("Readers");
        tap(wizard, R.string.group_create_step_tip);
        ((EditText) wizard.findViewById(R.id.group_intro)).setText("Too short");
        tap(wizard, R.string.group_create_step_tip);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(wizard.getString(R.string.group_create_intro_error)));
    }

    /**
     * Opens the district editor with two districts, picks row 1 and flips the show/hide switch
     * once. Saving returns RESULT_OK with selected index 1 and a visibility of false.
     */
    @Test
    public void businessDistrictIsChosenFromTheListAndThePlaceHidden() {
        GroupAddressEditActivity edit = open(2002001, new GroupAddressEditActivityConfig(this.app, 12010, new String[]{"Market", "Harbour"}, -1, true),
                GroupAddressEditActivity.class);
        ListView list = edit.findViewById(R.id.lv_address);
        // performItemClick needs a row view, so the adapter builds one for position 1; the
        // position and id passed are both 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ((SettingTextSwitchView) edit.findViewById(R.id.address_showorhidden)).getSwitchView().performClick();
        tap(edit, R.string.save);
        Intent result = Shadows.shadowOf(edit).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        assertEquals(1, result.getIntExtra(GroupAddressEditActivityConfig.SELECTED, -1));
        assertFalse(result.getBooleanExtra(GroupAddressEditActivityConfig.IS_VISIBLE, true));
    }

    /**
     * After a fix, the locate screen lists the two districts from the default reply. Picking row 1
     * and saving returns Harbour as the business, Old Town as the position, and the fix's
     * longitude as text.
     */
    @Test
    public void placeIsFoundWhereTheUserIsAndADistrictChosen() throws Exception {
        GroupAddressLocateActivity locate = open(2002001, new GroupAddressLocateActivityConfig(this.app, 21001, "Old Town", null, true),
                GroupAddressLocateActivity.class);
        fix();
        ListView list = locate.findViewById(R.id.group_address_locate_addresslist_listview);
        // The adapter is null until the reply is shown, so both conditions are checked; a count of
        // 2 means exactly the two districts.
        LoopbackServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        tap(locate, R.string.save);
        Intent result = Shadows.shadowOf(locate).getResultIntent();
        assertEquals("Harbour", result.getStringExtra(GroupAddressLocateActivityConfig.BUSINESS));
        assertEquals("Old Town", result.getStringExtra(GroupAddressLocateActivityConfig.POSITION));
        // 116.3 is the longitude set in fix(), read back as a string extra.
        assertEquals("116.3", result.getStringExtra(GroupAddressLocateActivityConfig.LNG));
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        this.locations.setLocationEnabled(false);
        GroupAddressLocateActivity locate = open(2002001, new GroupAddressLocateActivityConfig(this.app, 21001, null, null, true),
                GroupAddressLocateActivity.class);
        // Idling lets the screen's start-up work run, so the message is set before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(locate.getString(R.string.address_locate_failed_opengps),
                ((TextView) locate.findViewById(R.id.group_address_locate_locatearea_textview)).getText().toString());
        assertTrue(locate.findViewById(R.id.group_address_locate_locatearea_rightarrow).isShown());
    }
}
