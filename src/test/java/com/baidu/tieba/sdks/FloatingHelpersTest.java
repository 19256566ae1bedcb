/*
 * Robolectric tests of the floating SDK's entertainment page, HTTP helper, weather dates and the
 * "my forums" tab. Every test starts from FloatingSupport.reset(), so SDK singletons, panels and
 * the shown flag left by an earlier test are not reused. It then starts LoopbackServer, whose HTTP
 * route map stands in for the SDK's server. ShadowLocalServerSocket replaces the native local
 * socket, so the floating service can be created in the JVM. Replies arrive off the test thread,
 * so the tests poll with LoopbackServer.await, advancing the main looper where the UI must catch
 * up.
 */
package com.baidu.tieba.sdks;

import static com.baidu.tieba.sdks.FloatingSupport.byName;
import static com.baidu.tieba.sdks.FloatingSupport.idle;
import static com.baidu.tieba.sdks.FloatingSupport.nextActivity;
import static com.baidu.tieba.sdks.FloatingSupport.panel;
import static com.baidu.tieba.sdks.FloatingSupport.request;
import static com.baidu.tieba.sdks.FloatingSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.hao123sdk.common.control.FloatingTagPageEntertainment;
import com.baidu.hao123sdk.common.entity.Weather;
import com.baidu.hao123sdk.common.io.Http;
import com.baidu.hao123sdk.common.io.HttpCallback;
import com.baidu.hao123sdk.module.floating.FloatingMainView;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.setting.more.MoreActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/** The floating SDK's entertainment section, its HTTP helper, and the rules the tabs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class FloatingHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Reset comes before the server starts, so no SDK object from an earlier test can answer
        // the new server's replies.
        FloatingSupport.reset();
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        // Drops the routes a test registered (such as "sdk/echo/"), so a later test's request to
        // the same path finds no stale handler.
        LoopbackServer.HTTP.clear();
    }

    @Test
    public void entertainmentSectionShowsItsItemsAndOpensThem() throws Exception {
        // Two list items, of which only the first has style "new"; the test expects one row child
        // per item and the "new" badge shown on the first.
        JSONObject section = new JSONObject("{\"title\":\"Films\",\"more\":\"http://more/\",\"list\":["
                + "{\"title\":\"a\",\"url\":\"http://a/\",\"style\":\"new\"},{\"title\":\"b\",\"url\":\"http://b/\"}]}");
        FloatingTagPageEntertainment page = new FloatingTagPageEntertainment(this.app, section, 1);
        LinearLayout row = (LinearLayout) byName(page, "floating_child_rader_result");
        assertEquals(2, row.getChildCount());
        assertEquals(View.VISIBLE, byName(row.getChildAt(0), "item_float_entertainment_grid_new").getVisibility());
        // Tapping an item starts an activity whose data is that item's url; nextActivity takes
        // that intent from the started-activity queue.
        row.getChildAt(1).performClick();
        assertEquals("http://b/", nextActivity().getDataString());
        byName(page, "item_index_gv_group_more").performClick();
        assertEquals("http://more/", nextActivity().getDataString());
    }

    @Test
    public void httpPostSendsTheFormAndReportsAServerError() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // Records the decoded form the SDK posted and answers with a small JSON body that the
        // callback should receive as parsed JSON.
        LoopbackServer.HTTP.put("sdk/echo/", body -> {
            sent.set(request(body));
            return "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
        });
        AtomicReference<Object> got = new AtomicReference<>();
        // Success and failure both land in the same reference, so one await condition covers
        // either outcome; the assertions then cast to tell which arrived.
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onload(JSONObject json) {
                got.set(json);
            }

            @Override
            public void onFailed(String msg) {
                got.set(msg);
            }
        };
        new Http(this.app).post("http://127.0.0.1:" + port() + "/sdk/echo/?", Http.makePostParams("hot_search"), callback);
        LoopbackServer.await(() -> got.get() != null);
        assertTrue(((JSONObject) got.get()).optBoolean("ok"));
        assertTrue(sent.get().startsWith("request={\""));
        // Cleared so the second await waits for the new reply instead of passing at once on the
        // first one.
        got.set(null);
        // No handler is registered for "sdk/none/", so the helper must report the failure message
        // asserted below.
        new Http(this.app).post("http://127.0.0.1:" + port() + "/sdk/none/?", Http.makePostParams("hot_search"), callback);
        LoopbackServer.await(() -> got.get() != null);
        assertEquals("The server has a problem", got.get());
    }

    @Test
    public void weatherWithoutDayStampsCountsDaysInSecondsFromToday() throws Exception {
        String day = "{\"title\":\"Rain\",\"icon\":\"rain\",\"url\":\"http://w/\",\"temperature\":[\"9\",\"3\"]}";
        // Three identical days with no day stamps, so the dates must come from today.
        Weather weather = new Weather(new JSONObject("{\"city\":\"X\",\"data\":[" + day + "," + day + "," + day + "]}"));
        // Hour, minute and second are zeroed, but the milliseconds are not; dividing by 1000 drops
        // them, leaving today's midnight in seconds.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        assertEquals(midnight.getTimeInMillis() / 1000, weather.oneWeather.weekDay);
        // The next day is one day later in seconds: 24 × 60 × 60 = 86400.
        assertEquals(weather.oneWeather.weekDay + 86400, weather.twoWeather.weekDay);
    }

    @Test
    public void myForumsTabOffersSignInToSomeoneSignedOut() throws Exception {
        FloatingMainView panel = panel(service(), 0);
        View login = byName(panel, "frfloat_mybar_login_view_id");
        // Each poll advances the main looper by 100 ms, so the tab's delayed work can show the
        // sign-in view for a user who is signed out.
        LoopbackServer.await(() -> { idle(100); return login.getVisibility() == View.VISIBLE; });
        byName(panel, "frfloat_mybar_login_button_id").performClick();
        assertEquals(MoreActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private static String port() {
        return System.getProperty("tieba.sdk.server").replaceAll(".*:(\\d+)/.*", "$1");
    }
}
