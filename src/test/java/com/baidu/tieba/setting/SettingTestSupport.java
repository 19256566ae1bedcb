/*
 * Helpers for the settings tests. open() sends the config through MessageManager, as the app does,
 * takes the intent it started and checks its class, then builds that activity through setup(). The
 * dialog helper finds the first ListView in the latest dialog's window and clicks one row. The
 * view searches walk the tree depth-first, in child order. ok() builds a reply Error with errorno
 * 0.
 */
package com.baidu.tieba.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import tbclient.Error;

/** Starting screens the way the app does, and answering dialogs, for the settings tests. */
final class SettingTestSupport {
    /** Sends the config as the app does (2002001) and builds the activity that was started. */
    static <A extends Activity> A open(int cmd, IntentConfig config, Class<A> activityClass) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(cmd, config));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test if the screen that opened is of another class than the one asked for.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Taps a choice of the dialog shown last. */
    static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        // The row view is built fresh from the adapter, and the position doubles as the item id;
        // performItemClick calls the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The root itself is tested first, then each child subtree in order; the first match wins, and
     * null comes back when none matches.
     */
    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view in the tree that shows the text, or null. */
    static TextView withText(View view, String text) {
        // The match is exact and case-sensitive; contentEquals compares characters, so styled text
        // still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    static Error ok() {
        Error.Builder error = new Error.Builder();
        error.errorno = 0;
        return error.build(false);
    }
}
