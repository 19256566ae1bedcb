package com.baidu.tieba.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.im.ImTestData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import protobuf.LiveGroupInfo;

/** The server's live groups for the live tests, built from the app's own messages, and the device's network. */
public final class LiveTestData {
    /**
     * Every controller built here stays in this static list until closeAll runs, so it lasts
     * across tests in the same JVM.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Sends the config under the command as the app does and builds the activity that was started. */
    public static <A extends Activity> A open(int cmd, IntentConfig config, Class<A> activityClass) {
        // The command must start the activity at once. getNextStartedActivity takes the intent off
        // the queue and returns null if nothing was started, and build then fails on the null
        // intent.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(cmd, config));
        return build(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), activityClass);
    }

    /**
     * Checks that the intent targets activityClass before building. setup() then takes the
     * activity through create, start and resume, and the controller is kept for closeAll.
     */
    public static <A extends Activity> A build(Intent intent, Class<A> activityClass) {
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Destroys the activities the test opened, so that their listeners hear no later test's replies. */
    public static void closeAll() {
        // A controller that throws is skipped so the rest are still destroyed. The list is cleared
        // afterwards, so a second call does nothing.
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPEN.clear();
    }

    public static LiveGroupInfo group(int gid, String name, int status, long publisherId) {
        LiveGroupInfo.Builder group = new LiveGroupInfo.Builder();
        group.groupId = gid;
        group.name = name;
        group.intro = "We talk at night";
        group.status = status;
        group.publisherId = publisherId;
        group.publisherName = "host";
        group.streamId = "stream" + gid;
        group.deviceId = "device" + gid;
        group.playUrl = "rtmp://127.0.0.1/live/" + gid;
        group.listeners = 12;
        group.likers = 3;
        group.forumId = 9L;
        return group.build(false);
    }

    /**
     * An error block with code 0 and no message.
     */
    public static tbclient.Error ok() {
        return ImTestData.error(0, null);
    }

    /** The device is on Wi-Fi (the tests' default network is a mobile one). */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state, type Wi-Fi, subtype 0, available, state.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        // newInstance sets only the type number. The name is set by reflection so getTypeName()
        // also reads "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void tapDialogButton(int which) {
        // The latest dialog must be an android.app.AlertDialog and must have that button, or the
        // cast or the click fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
    }
}
