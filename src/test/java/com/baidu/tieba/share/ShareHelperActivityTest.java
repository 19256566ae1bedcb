/*
 * Checks that ShareHelperActivity, given a ShareInfoData in the "shareInfo" extra, starts a
 * chooser around a send intent, shows the success toast and finishes, and that without the extra
 * it finishes without starting anything. share() sets the component, runs setup, and idles the
 * main looper for 200 ms so delayed work has run before the assertions.
 */
package com.baidu.tieba.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.baidu.tieba.R;
import com.baidu.tieba.social_share_sdk.ShareHelperActivity;
import com.baidu.tieba.social_share_sdk.ShareInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The share helper hands its shareInfo to the share SDK and closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperActivityTest {
    private ShareHelperActivity share(Intent intent) {
        // The caller's intent carries only extras; the component is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), ShareHelperActivity.class);
        ShareHelperActivity activity = Robolectric.buildActivity(ShareHelperActivity.class, intent).setup().get();
        // Idling the main looper lets posted or delayed work run before the test inspects started
        // activities and toasts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void theShareGoesToTheShareSheetAndTheHelperClosesWithSuccess() {
        ShareHelperActivity activity = share(new Intent().putExtra("shareInfo",
                new ShareInfoData("A title", "Some text", "https://example.org/p/1", null, null, "weixin")));
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Title, text and URL are joined with newlines into one EXTRA_TEXT.
        assertEquals("A title\nSome text\nhttps://example.org/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.share_alert_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutShareInfoTheHelperJustCloses() {
        ShareHelperActivity activity = share(new Intent());
        // With no share info nothing is started, yet the helper still finishes.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
