/*
 * Test helpers that put the floating SDK's static state and screens where a test needs them.
 * reset() nulls the SDK singletons by reflection before each test; service() then builds the host
 * service, and panel() opens the main panel through FloatWindowManager and reads it back from that
 * class's static field. The main looper is paused, so idle() advances its clock to run posted and
 * delayed work. byName finds views by resource name, since the SDK's layout ids are resolved at
 * runtime. request() and nextActivity() read what a test caused: a posted form and a started
 * activity.
 */
package com.baidu.tieba.sdks;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.hao123sdk.common.GVariables;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.util.LocationUtil;
import com.baidu.hao123sdk.module.floating.FloatWindowManager;
import com.baidu.hao123sdk.module.floating.FloatingIconView;
import com.baidu.hao123sdk.module.floating.FloatingMainView;
import com.baidu.hao123sdk.module.floating.FloatingService;
import com.baidu.hao123sdk.module.floating.TiebaManager;
import com.baidu.hao123sdk.module.floating.ViewFamous;
import com.baidu.hao123sdk.module.floating.ViewHot;
import com.baidu.hao123sdk.module.floating.ViewMyBar;
import com.baidu.tieba.hao123.TiebaFloatingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The floating SDK's singletons start afresh in each test; the host service and panel as the app runs them. */
final class FloatingSupport {
    /**
     * Clears the "_instance" field of seven classes, FloatWindowManager's five static views and
     * layout params, SqliteHelper's instance and database, and LocationUtil's instance, and sets
     * FloatingService.mIsShow to false. A field name that a class does not declare throws
     * NoSuchFieldException and fails the test's setup.
     */
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {FloatingService.class, FloatingIconView.class, ViewMyBar.class,
                ViewFamous.class, ViewHot.class, TiebaManager.class, GVariables.class}) {
            set(c, "_instance", null);
        }
        for (String f : new String[] {"mFloatingIconView", "mFloatingMainView", "mWindowManager", "mLayoutParamsIcon", "mLayoutParamsMain"}) {
            set(FloatWindowManager.class, f, null);
        }
        set(SqliteHelper.class, "instance", null);
        set(SqliteHelper.class, "mSqliteDb", null);
        set(LocationUtil.class, "mInstance", null);
        set(FloatingService.class, "mIsShow", false);
    }

    /**
     * getDeclaredField finds only fields declared on the class itself, not inherited ones, and
     * get(null) reads a static field.
     */
    static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Same lookup as get; a Boolean value such as false is unboxed into a primitive boolean field.
     */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The host service, created as Android creates it. */
    static TiebaFloatingService service() {
        // create() runs only onCreate; no start command is delivered.
        return Robolectric.buildService(TiebaFloatingService.class).create().get();
    }

    /** Opens the main panel on the tab, as a tap on the ball does, and lets its tabs load. */
    static FloatingMainView panel(TiebaFloatingService service, int tab) throws Exception {
        FloatWindowManager.createFloatMainView(service, tab);
        // Advances the main looper by 1.2 s, so work the panel posted or delayed within that time
        // runs before the panel is read from the manager's static field.
        idle(1200);
        return (FloatingMainView) get(FloatWindowManager.class, "mFloatingMainView");
    }

    static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View byName(View root, String idName) {
        Application app = RuntimeEnvironment.getApplication();
        // getIdentifier resolves the name in the app's own package at runtime.
        return root.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
    }

    /** The "request" form field of a body, decoded. */
    static String request(byte[] body) {
        // Decodes the whole body, not only one field, so the "request=" prefix stays; for example
        // "request=%7B%22a" becomes "request={\"a", which the HTTP test checks with startsWith.
        return URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    static Intent nextActivity() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity in turn.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
