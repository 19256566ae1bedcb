/*
 * Starts the new-user guide by sending command 2012116 with an IntentConfig. The activity that
 * command started is then built with Robolectric, and its pages are checked against loopback HTTP
 * handlers. setUp serves 25 interest forums whose names depend on whether the request body
 * contains user_type=1, and records every like request body in likes. One test compares the forum
 * list for both kinds of user and likes the first forum. The other swipes past the last of three
 * pages and checks the intent for the main tab.
 */
package com.baidu.tieba.launcherGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.launcherGuide.guide.NewUserGuideActivity;
import com.baidu.tieba.launcherGuide.topRec.TRForumListData;
import com.baidu.tieba.launcherGuide.view.RightSlideViewPager;
import com.baidu.tieba.tblauncher.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The new-user guide, opened by 2012116, shows the interest forums and ends in the main tab. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideTest {
    private final TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
    /**
     * Raw bodies of the like requests, in arrival order; the handler appends to it from the
     * loopback server.
     */
    private final List<String> likes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // 25 forums, named for the kind of user asked about
        LoopbackServer.HTTP.put("c/f/forum/interestfrs", body -> {
            // The prefix is "new" only when the body contains user_type=1. Forum i then gets id i
            // and name prefix plus i, e.g. id 1 named "new1".
            String user = new String(body, StandardCharsets.UTF_8).contains("user_type=1") ? "new" : "old";
            StringBuilder json = new StringBuilder("{\"error_code\":0,\"forum_list\":[");
            for (int i = 1; i <= 25; i++) {
                json.append(i > 1 ? "," : "").append("{\"forum_id\":").append(i).append(",\"forum_name\":\"").append(user).append(i).append("\"}");
            }
            return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        });
        LoopbackServer.HTTP.put("c/c/forum/like", body -> {
            // Each body is kept as UTF-8 text so the test can search it for the kw and fid
            // parameters.
            this.likes.add(new String(body, StandardCharsets.UTF_8));
            return "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
        });
    }

    /**
     * The extra is_new_user chooses which kind of user the guide asks forums for. The command is
     * expected to start an activity, and its intent is taken from the shadow application as the
     * next started one.
     */
    private NewUserGuideActivity open(boolean newUser) {
        IntentConfig config = new IntentConfig(this.app);
        config.getIntent().putExtra("is_new_user", newUser);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2012116, config));
        Intent intent = Shadows.shadowOf(this.app).getNextStartedActivity();
        return Robolectric.buildActivity(NewUserGuideActivity.class, intent).setup().get();
    }

    @Test
    public void guideShowsTheServersForumsForEachKindOfUserAndLikesOne() throws Exception {
        ListView list = null;
        // New user first, then old, so list ends up holding the old user's list and the like below
        // targets "old1".
        for (boolean newUser : new boolean[]{true, false}) {
            NewUserGuideActivity activity = open(newUser);
            LoopbackServer.await(() -> activity.getViewPager().getAdapter().getCount() == 3
                    && activity.findViewById(R.id.guide_page_list) != null);
            list = activity.findViewById(R.id.guide_page_list);
            // Only 10 of the 25 served forums are expected in the list.
            assertEquals(10, list.getAdapter().getCount());
            assertEquals(newUser ? "new1" : "old1", ((TRForumListData.TRForum) list.getItemAtPosition(0)).forum_name);
        }
        // The like button is clicked on a view made by getView for row 0 of the last list. The
        // matching request must carry kw=old1 and fid=1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.top_rec_like).performClick();
        LoopbackServer.await(() -> !this.likes.isEmpty());
        assertTrue(this.likes.get(0).contains("kw=old1") && this.likes.get(0).contains("fid=1"));
    }

    @Test
    public void swipingPastTheLastPageOpensTheMainTab() throws Exception {
        NewUserGuideActivity activity = open(true);
        RightSlideViewPager pager = activity.getViewPager();
        LoopbackServer.await(() -> pager.getAdapter().getCount() == 3);
        // The pager jumps straight to index 2, the last of three pages, and the test then waits
        // until layout gives it a width for the touch coordinates.
        pager.setCurrentItem(2, false);
        LoopbackServer.await(() -> pager.getWidth() > 0);

        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The drag starts 10 px from the right edge. Five moves 10 ms apart then go 40 px further
        // left each, ending at width minus 210: a leftward swipe on the last page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * 40, y, 0));
        }

        assertTrue(activity.isFinishing());
        Intent mainTab = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), mainTab.getComponent().getClassName());
        // The main tab is expected on tab 1 with the new-user flag set, since the guide was opened
        // with newUser true.
        assertEquals(1, mainTab.getIntExtra(MainTabActivityConfig.TARGET_TAB, -1));
        assertTrue(mainTab.getBooleanExtra(MainTabActivityConfig.IS_NEW_USER, false));
    }
}
