/*
 * Checks the managers team screen, which loads its roles over the loopback socket under command
 * 301007, lists them by role and stores the reply in BawuTeamInfoCache under the forum id. open
 * reaches the screen through the app's own path: it sends a BawuTeamInfoActivityConfig as a
 * message and builds the activity from the intent that starts. One test follows a good reply into
 * the list and the cache. The other seeds the cache and has the server fail, expecting the cached
 * team to stay and a toast to show.
 */
package com.baidu.tieba.forumMember;

import static com.baidu.tieba.forumMember.ForumMemberData.bawuReply;
import static com.baidu.tieba.forumMember.ForumMemberData.role;
import static com.baidu.tieba.forumMember.ForumMemberData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoActivity;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoActivityConfig;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoCache;
import com.squareup.wire.Wire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetBawuInfo.GetBawuInfoReqIdl;

/** The managers team screen. */
@RunWith(RobolectricTestRunner.class)
public class BawuTeamInfoActivityTest {
    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
    }

    private ActivityController<BawuTeamInfoActivity> open(long forumId) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is not built here; sending the config makes the app start the screen, and the
        // started intent is then taken back from the application's shadow.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new BawuTeamInfoActivityConfig(app, forumId)));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        // setup() runs the lifecycle through to resume before the test waits for the request.
        return Robolectric.buildActivity(BawuTeamInfoActivity.class, intent).setup();
    }

    @Test
    public void teamScreenShowsTheServersTeamAndCachesIt() throws Exception {
        List<Long> asked = new ArrayList<>();
        LoopbackServer.SOCKET.put(301007, body -> {
            // Decodes the request to record which forum was asked for, which is checked against 42
            // below.
            asked.add(new Wire().parseFrom(body, GetBawuInfoReqIdl.class).data.forum_id);
            return bawuReply(0, role("Managers", "a", "b", "c"), role("Assistants", "d"));
        });
        ActivityController<BawuTeamInfoActivity> screen = open(42);
        ListView list = screen.get().findViewById(R.id.listview_bawu_team_info);
        ListAdapter rows = list.getAdapter();
        // title, [a b], [c], divider, title, [d]
        LoopbackServer.await(() -> rows.getCount() == 6);
        assertEquals(Long.valueOf(42), asked.get(0));
        // The title counts the role's members, so three names give Managers(3).
        assertEquals("Managers(3)", text(rows.getView(0, null, list), R.id.text_view_title));
        // Members come two to a row, so b is the right member of the first member row.
        assertEquals("b", text(rows.getView(1, null, list).findViewById(R.id.right_member), R.id.bawu_member_name));
        assertEquals("Assistants(1)", text(rows.getView(4, null, list), R.id.text_view_title));
        // The reply is kept under the forum id as a string, "42".
        assertNotNull(new BawuTeamInfoCache().readBytes("42"));
        // Destroyed so the screen does not outlive the test.
        screen.destroy();
    }

    @Test
    public void serverErrorKeepsTheCachedTeamAndTellsTheUser() throws Exception {
        // Seeds forum 43 with one manager before the screen opens, so there is something to show
        // when the server fails.
        new BawuTeamInfoCache().saveBytes("43", bawuReply(0, role("Managers", "a")));
        LoopbackServer.SOCKET.put(301007, body -> bawuReply(1));
        ActivityController<BawuTeamInfoActivity> screen = open(43);
        LoopbackServer.await(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = screen.get().findViewById(R.id.listview_bawu_team_info);
        // The cached team gives two rows: the role title and the row holding a.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Managers(1)", text(list.getAdapter().getView(0, null, list), R.id.text_view_title));
        screen.destroy();
    }
}
