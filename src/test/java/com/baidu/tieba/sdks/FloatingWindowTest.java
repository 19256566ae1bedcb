/*
 * Tests the floating-window module as the app hosts it under Robolectric. The tests follow it from
 * MainTabActivity starting TiebaFloatingService, through the service's alarms and pulled messages,
 * the draggable ball, and the panel with its three tabs. They then cover the settings switch and
 * the shortcut activity. Helpers imported from FloatingSupport provide the service, the panel
 * opened on a given tab, views found by resource name, static field reads and looper idling. setUp
 * resets that helper state and starts the loopback server; tearDown clears the account and the
 * handlers so no test leaks into the next. ShadowLocalServerSocket is installed for every test.
 */
package com.baidu.tieba.sdks;

import static com.baidu.tieba.sdks.FloatingSupport.byName;
import static com.baidu.tieba.sdks.FloatingSupport.get;
import static com.baidu.tieba.sdks.FloatingSupport.idle;
import static com.baidu.tieba.sdks.FloatingSupport.nextActivity;
import static com.baidu.tieba.sdks.FloatingSupport.panel;
import static com.baidu.tieba.sdks.FloatingSupport.request;
import static com.baidu.tieba.sdks.FloatingSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.hao123sdk.common.control.HotWordsBox;
import com.baidu.hao123sdk.common.control.viewflow.ViewFlow;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.util.AlarmMessageUtil;
import com.baidu.hao123sdk.module.floating.ACForShortcut;
import com.baidu.hao123sdk.module.floating.FloatWindowManager;
import com.baidu.hao123sdk.module.floating.FloatingIconView;
import com.baidu.hao123sdk.module.floating.FloatingMainView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.hao123.TiebaFloatingService;
import com.baidu.tieba.mainentrance.SquareSearchActivity;
import com.baidu.tieba.tblauncher.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The floating window: from the main tab's start to its ball, panel, tabs, settings and shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class FloatingWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Shared helper state is reset before the server starts, so nothing from a previous test
        // carries over.
        FloatingSupport.reset();
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        // One test signs in an account; clearing it keeps later tests from seeing its liked
        // forums.
        TbadkCoreApplication.setCurrentAccount(null, this.app);
        // Handlers live in a static map, so without clearing, one test's responses would answer
        // another test's requests.
        LoopbackServer.HTTP.clear();
    }

    @Test
    public void mainTabStartsTheFloatingServiceUntilItIsClosed() {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Setting up the main tab is enough to start the floating service.
        Intent started = Shadows.shadowOf(this.app).getNextStartedService();
        assertEquals(TiebaFloatingService.class.getName(), started.getComponent().getClassName());
        // After closedFloating stops the service, a second main-tab setup must start nothing.
        com.baidu.hao123sdk.module.floating.FloatingManager.closedFloating(this.app);
        assertEquals(TiebaFloatingService.class.getName(), Shadows.shadowOf(this.app).getNextStoppedService().getComponent().getClassName());
        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertNull(Shadows.shadowOf(this.app).getNextStartedService());
    }

    @Test
    public void serviceSetsItsAlarmsAndTheShortcutExtraOpensThePanel() {
        Intent intent = new Intent().putExtra("shortcut_action_key", "shortcut_action_value");
        Robolectric.buildService(TiebaFloatingService.class, intent).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) this.app.getSystemService(Context.ALARM_SERVICE);
        // Creating and starting the service schedules exactly two alarms.
        assertEquals(2, Shadows.shadowOf(alarms).getScheduledAlarms().size());
        // The shortcut extra opens the panel only after the main looper has been advanced.
        idle(600);
        assertTrue(FloatWindowManager.getMainViewExist());
    }

    @Test
    public void alarmPullStoresTheServersMessagesAndServesTheCurrentOne() throws Exception {
        // Times are in seconds. The message window runs from a minute ago to an hour ahead, so the
        // message is current.
        long now = System.currentTimeMillis() / 1000;
        AtomicReference<String> sent = new AtomicReference<>();
        LoopbackServer.HTTP.put("sdk/portal_app/integrated_interface/", body -> {
            sent.set(request(body));
            return ("{\"client_pull_information\":{\"msgdata\":[{\"key\":\"news\",\"issue\":2,\"type\":\"url\",\"content\":\"c\","
                    + "\"start_time\":" + (now - 60) + ",\"end_time\":" + (now + 3600) + "}]}}").getBytes(StandardCharsets.UTF_8);
        });
        service();
        // This broadcast triggers the pull request; the looper is then advanced 5100 ms to let the
        // following steps run.
        this.app.sendBroadcast(new Intent("com.baidu.hao123.alarmpull.action.MESSAGE0"));
        idle(5100);
        // The message is stored asynchronously, so the test polls until it is available.
        LoopbackServer.await(() -> AlarmMessageUtil.getMessage(this.app) != null);
        assertTrue(sent.get().contains("client_pull_information"));
        assertEquals("news", AlarmMessageUtil.getMessage(this.app).key);
        // Once marked as read, the message is no longer served, so getMessage returns null.
        AlarmMessageUtil.setMessageReaded(this.app, AlarmMessageUtil.getMessage(this.app));
        assertNull(AlarmMessageUtil.getMessage(this.app));
    }

    @Test
    public void ballSnapsToTheNearerEdgeAndOpensItsTipTowardsTheMiddle() throws Exception {
        FloatWindowManager.createIconFloatView(service());
        FloatingIconView ball = (FloatingIconView) get(FloatWindowManager.class, "mFloatingIconView");
        // The ball is pressed at x = 300, dragged to 100 and released at 20, near the left side,
        // and must report position 0.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 400, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 20, 400, 0));
        assertEquals(0, ball.getIconPosition());
        ball.showMessage("m.example", "floating_url");
        View tip = byName(ball, "fragment_floating_layout_msg_normal");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(((TextView) ((LinearLayout.class.isInstance(tip) ? tip : ((android.view.ViewGroup) tip).getChildAt(0)))).getText().toString().contains("m.example"));
    }

    @Test
    public void tapOnTheBallOpensThePanelAndReportsTheVisit() throws Exception {
        java.util.List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        LoopbackServer.HTTP.put("sdk/v.gif", query -> {
            logged.add(request(query));
            return "{}".getBytes();
        });
        // The ID is given in lower case; the visit log must carry it as cuid=9F3A, upper-cased.
        android.provider.Settings.Secure.putString(this.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9f3a");
        FloatWindowManager.createIconFloatView(service());
        ((View) get(FloatWindowManager.class, "mFloatingIconView")).performClick();
        assertTrue(FloatWindowManager.getMainViewExist());
        // The first logged query is split into its &-separated fields for the checks below.
        LoopbackServer.await(() -> logged.stream().anyMatch(q -> q.contains("&page=visit&")));
        java.util.List<String> fields = java.util.Arrays.asList(logged.get(0).split("&"));
        assertTrue(fields.toString(), fields.contains("cuid=9F3A"));
        assertTrue(fields.toString(), fields.contains("os=android"));
    }

    @Test
    public void panelSwitchesTabsAndBackReturnsToTheBall() throws Exception {
        FloatingMainView panel = panel(service(), 0);
        LinearLayout footer = (LinearLayout) byName(panel, "ac_float_main_footer");
        // Taps the third footer button, index 2.
        footer.getChildAt(2).performClick();
        // Taking the position modulo 3 allows for a flow whose position runs past its three pages.
        assertEquals(2, ((ViewFlow) byName(panel, "ac_float_main_viewflow")).getSelectedItemPosition() % 3);
        // The selected tab's label turns white.
        assertEquals(Color.WHITE, ((TextView) byName(footer.getChildAt(2), "fragment_floating_buttom_button_tv")).getCurrentTextColor());
        // Back on the panel closes it and brings the ball view back.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertFalse(FloatWindowManager.getMainViewExist());
        assertTrue(get(FloatWindowManager.class, "mFloatingIconView") != null);
    }

    @Test
    public void myForumsTabListsTheLikedForumsAndOpensThemAndTheSearch() throws Exception {
        // The signed-in account has one liked forum, "java", which the grid must list.
        TbadkCoreApplication.setCurrentAccount(new AccountData("7", "reader"), this.app);
        TbadkCoreApplication.getInst().addLikeForum("java");
        AtomicReference<String> opened = new AtomicReference<>();
        // Registering task 2003000 captures the forum name the panel sends when a forum is opened;
        // no forum activity is launched.
        CustomMessageTask forum = new CustomMessageTask(2003000, new CustomMessageTask.CustomRunnable<FrsActivityConfig>() {
            @Override
            public com.baidu.adp.framework.message.CustomResponsedMessage<?> run(CustomMessage<FrsActivityConfig> message) {
                opened.set(message.getData().getIntent().getStringExtra(FrsActivityConfig.NAME));
                return null;
            }
        });
        // Synchronous type makes the task run during the click, so opened is set before the
        // assertion.
        forum.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(forum);
        FloatingMainView panel = panel(service(), 0);
        GridView grid = (GridView) byName(panel, "frfloat_mybar_gridview_id");
        // Each poll idles the looper so the grid's asynchronous loading can make progress.
        LoopbackServer.await(() -> { idle(100); return grid.getAdapter().getCount() == 1; });
        grid.performItemClick(null, 0, 0);
        assertEquals("java", opened.get());
        // The task is unregistered before the search check so it does not stay registered on the
        // shared MessageManager.
        MessageManager.getInstance().unRegisterTask(2003000);
        panel = panel(service(), 0);
        byName(panel, "ac_float_mybar_searchBox").performClick();
        assertEquals(SquareSearchActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void sitesTabShowsTheTenSitesAndOpensOne() throws Exception {
        FloatingMainView panel = panel(service(), 1);
        GridView grid = (GridView) byName(panel, "frfloat_famous_tag_deafult");
        // The sites tab must list exactly ten entries; tapping the second opens it in a browser
        // view intent.
        LoopbackServer.await(() -> { idle(100); return grid.getAdapter().getCount() == 10; });
        grid.performItemClick(null, 1, 1);
        Intent browser = nextActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://sina.cn/", browser.getDataString());
    }

    @Test
    public void hotTabShowsTheStoredHotWordsAndTheFetchedWeather() throws Exception {
        // Two hot words are stored beforehand, while the weather is fetched from the server with
        // three identical days.
        SqliteHelper.getInstance(this.app).setValue("hot_search_words",
                "{\"hot_search\":[{\"title\":\"one\",\"url\":\"http://a/\"},{\"title\":\"two\",\"url\":\"http://b/\"}]}");
        String day = "{\"title\":\"Sunny\",\"icon\":\"sunny\",\"url\":\"http://w/\",\"temperature\":[\"30\",\"20\"]}";
        LoopbackServer.HTTP.put("sdk/app/integrated_interface/", body -> ("{\"web_weather\":{\"city\":\"Beijing\",\"data\":["
                + day + "," + day + "," + day + "],\"pm25\":{\"value\":\"80\",\"desc\":\"Fair\"}}}").getBytes(StandardCharsets.UTF_8));
        FloatingMainView panel = panel(service(), 2);
        TextView city = (TextView) byName(panel, "city");
        LoopbackServer.await(() -> "Beijing".contentEquals(city.getText()));
        assertEquals(2, ((LinearLayout) byName(panel, "frfloat_hot_words_content")).getChildCount());
        // The label uses a full-width colon before the value.
        assertEquals("PM2.5：80", ((TextView) byName(panel, "fragment_floating_weather_view_pm_num")).getText().toString());
    }

    @Test
    public void hotTabShowsTheWeatherWithoutAPm25Number() throws Exception {
        // With an empty PM2.5 value, the weather block is made INVISIBLE rather than GONE.
        SqliteHelper.getInstance(this.app).setValue("hot_search_words", "{\"hot_search\":[{\"title\":\"one\",\"url\":\"http://a/\"}]}");
        String day = "{\"title\":\"Sunny\",\"icon\":\"sunny\",\"url\":\"http://w/\",\"temperature\":[\"30\",\"20\"]}";
        LoopbackServer.HTTP.put("sdk/app/integrated_interface/", body -> ("{\"web_weather\":{\"city\":\"Beijing\",\"data\":["
                + day + "," + day + "," + day + "],\"pm25\":{\"value\":\"\",\"desc\":\"\"}}}").getBytes(StandardCharsets.UTF_8));
        FloatingMainView panel = panel(service(), 2);
        TextView city = (TextView) byName(panel, "city");
        LoopbackServer.await(() -> "Beijing".contentEquals(city.getText()));
        assertEquals(View.INVISIBLE, byName(panel, "relative_layout_weather_rl").getVisibility());
    }

    @Test
    public void searchBoxFetchesTheHotWordsAndOpensTheShownOne() throws Exception {
        LoopbackServer.HTTP.put("sdk/hao123_app/integrated_interface/",
                body -> "{\"hot_search\":[{\"title\":\"news\",\"url\":\"http://n/\"}]}".getBytes(StandardCharsets.UTF_8));
        HotWordsBox box = new HotWordsBox(service(), null);
        // The fetch stores the words in SqliteHelper, which the test polls for before using the
        // box.
        box.getHotSearchWords();
        LoopbackServer.await(() -> SqliteHelper.getInstance(this.app).getValue("hot_search_words") != null);
        box.setPosition(0);
        // After position 0 is chosen, clicking the search text opens that word's URL.
        box.refreshHintContext("xinwen");
        byName(box, "fragment_hotwords_box_searchText").performClick();
        assertEquals("http://n/", nextActivity().getDataString());
    }

    @Test
    public void settingsSwitchTurnsTheWindowOff() throws Exception {
        FloatingMainView panel = panel(service(), 0);
        byName(panel, "ac_float_main_title_setting").performClick();
        assertEquals(View.VISIBLE, byName(panel, "ac_float_main_setting").getVisibility());
        byName(panel, "fragment_floating_setting_switch").performClick();
        // The switch writes "close" under setting_floating; "open" is only the default used when
        // the key is absent.
        assertEquals("close", Shared.getInstance(this.app).getString("hao123_settings", Shared.SHARED_MODE_PRIVATE, "setting_floating", "open"));
        // Two back presses are needed before the service is stopped.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertEquals(TiebaFloatingService.class.getName(), Shadows.shadowOf(this.app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void shortcutOpensThePanelOnceInTwoSeconds() {
        Intent shortcut = new Intent(this.app, ACForShortcut.class).putExtra(ACForShortcut.ACTION_SHORTCUT_KEY, ACForShortcut.ACTION_SHORTCUT_VALUE);
        // The first shortcut launch starts the service with the shortcut extra.
        Robolectric.buildActivity(ACForShortcut.class, shortcut).create();
        idle(10);
        Intent started = Shadows.shadowOf(this.app).getNextStartedService();
        assertEquals("shortcut_action_value", started.getStringExtra("shortcut_action_key"));
        // A second launch only 10 ms later must not start the service again.
        Robolectric.buildActivity(ACForShortcut.class, shortcut).create();
        idle(10);
        assertNull(Shadows.shadowOf(this.app).getNextStartedService());
    }
}
