/*
 * Drives the recommended-forums screen under Robolectric against the loopback server. Setup serves
 * one fixed list of twelve forums and waits for the first ten rows. The tests then register like
 * and unlike replies in LoopbackServer.HTTP, click rows built from the adapter, and check the
 * liked count, the toasts and paging by refresh. Skipping should finish the screen and start the
 * main tab. Each test registers its replies before it acts, because the clicks send their requests
 * at once.
 */
package com.baidu.tieba.launcherGuide.topRec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.tblauncher.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The recommended forums: like some, then skip to the main tab. */
@RunWith(RobolectricTestRunner.class)
public class TopRecActivityTest {
    private TopRecActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        // The server is started and the forum reply registered before the activity is built, so
        // the first request the screen sends already finds a handler.
        LoopbackServer.start();
        // Forums get ids 1 to 12 and names forum1 to forum12. Only forum 2, at index 1, comes
        // already liked; the unlike case in the second test clicks exactly that row.
        StringBuilder forums = new StringBuilder("{\"error_code\":0,\"forum_list\":[");
        for (int i = 1; i <= 12; i++) {
            // The ternary puts a comma before every entry but the first, which keeps the JSON
            // array valid.
            forums.append(i > 1 ? "," : "").append("{\"forum_id\":").append(i).append(",\"forum_name\":\"forum").append(i)
                    .append("\",\"is_like\":").append(i == 2 ? 1 : 0).append('}');
        }
        // The bytes are built once and captured by the handler, so every toprec request gets the
        // same twelve forums.
        byte[] reply = forums.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        LoopbackServer.HTTP.put("c/f/forum/toprec", body -> reply);
        this.activity = Robolectric.buildActivity(TopRecActivity.class).setup().get();
        this.list = this.activity.findViewById(R.id.top_rec_list);
        // Only ten of the twelve forums show at first. The second test's refresh clicks then show
        // the remaining 2 and finally 0.
        LoopbackServer.await(() -> this.list.getAdapter().getCount() == 10);
    }

    /** Clicks the like button of the row at the position. */
    private void clickLike(int position) {
        // The row is made by getView rather than taken from the laid-out children, so the click
        // reaches the listener the adapter binds for that position even if the row is off screen.
        this.list.getAdapter().getView(position, null, this.list).findViewById(R.id.top_rec_like).performClick();
    }

    private String likeCount() {
        return ((TextView) this.activity.findViewById(R.id.top_rec_like_count)).getText().toString();
    }

    @Test
    public void likedForumsAreCountedAndSkipOpensTheMainTab() throws Exception {
        // error_code 0 makes the like succeed.
        LoopbackServer.HTTP.put("c/c/forum/like", body -> "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8));
        clickLike(0);
        // The count already reads 1 straight after the click, before the test waits on the
        // request.
        assertEquals(this.activity.getString(R.string.top_rec_liked_count, 1), likeCount());
        // The skip is clicked only after the like request has ended, so no like is in flight when
        // the screen closes.
        LoopbackServer.await(() -> !this.activity.likeRequest.isLoading());
        this.activity.findViewById(R.id.top_rec_skip).performClick();
        assertEquals("You joined 1 forums", ShadowToast.getTextOfLatestToast());
        assertTrue(this.activity.isFinishing());
        Intent mainTab = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), mainTab.getComponent().getClassName());
        // Tab 1 is expected; the default of -1 would show that the extra was missing.
        assertEquals(1, mainTab.getIntExtra(MainTabActivityConfig.TARGET_TAB, -1));
    }

    @Test
    public void refusedLikeAndUnlikeTurnBackAndBatchesRunOut() throws Exception {
        // A non-zero error_code makes the like fail, after which the count must go back to 0.
        LoopbackServer.HTTP.put("c/c/forum/like", body -> "{\"error_code\":3}".getBytes(StandardCharsets.UTF_8));
        // No unlike handler is left, and the test expects that request to fail.
        LoopbackServer.HTTP.remove("c/c/forum/unfavolike");
        clickLike(0);
        String likeFailed = this.activity.getString(R.string.top_rec_like_failed);
        LoopbackServer.await(() -> likeFailed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(this.activity.getString(R.string.top_rec_liked_count, 0), likeCount());

        clickLike(1);
        // Forum 2 starts liked. The click clears is_like at once, and once the failure toast has
        // shown it is 1 again.
        assertEquals(0, this.activity.forumData.forum_list[1].is_like);
        String unlikeFailed = this.activity.getString(R.string.top_rec_unlike_failed);
        LoopbackServer.await(() -> unlikeFailed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, this.activity.forumData.forum_list[1].is_like);

        View refresh = this.activity.findViewById(R.id.top_rec_refresh);
        refresh.performClick();
        // The first refresh shows the last 2 of the 12 forums. The second shows none and hides the
        // hint.
        assertEquals(2, this.list.getAdapter().getCount());
        refresh.performClick();
        assertEquals(0, this.list.getAdapter().getCount());
        assertEquals(View.GONE, this.activity.findViewById(R.id.top_rec_hint).getVisibility());
    }
}
