/*
 * Tests the level and title screen, which TbTitleActivityConfig starts through a 2003006 message
 * and which loads its level table over the loopback socket under 301005. In levelReply, a nonzero
 * first value gives an error reply, and each following value gives one table row. Liking the forum
 * from the screen goes out over HTTP. It must raise a setting change before the 2001273 message
 * and store the liked flag under "uid@forumId". The other tests cover falling back to the cached
 * table and reloading when connectivity changes.
 */
package com.baidu.tieba.forumMember;

import static com.baidu.tieba.forumMember.ForumMemberData.levelReply;
import static com.baidu.tieba.forumMember.ForumMemberData.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivity;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivityConfig;
import com.baidu.tieba.forumMember.tbtitle.model.cache.LevelInfoCache;
import com.baidu.tieba.im.message.SettingChangeMessage;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The level and title screen. */
@RunWith(RobolectricTestRunner.class)
public class TbTitleActivityTest {
    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        // Only the first test sets the id, but clearing it here always leaves later tests without
        // it.
        System.clearProperty("tieba.uid");
    }

    private ActivityController<TbTitleActivity> open(String forumId) {
        Application app = RuntimeEnvironment.getApplication();
        // Sending the config for forum "f" starts the screen; the started intent is then taken
        // back and used to build the activity.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003006, new TbTitleActivityConfig(app, "f", forumId)));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TbTitleActivity.class, intent).setup();
    }

    @Test
    public void levelScreenShowsTheServersTableAndLikingUpdatesIt() throws Exception {
        System.setProperty("tieba.uid", "1");
        LoopbackServer.SOCKET.put(301005, body -> levelReply(0, 0, 100, 5000000));
        LoopbackServer.HTTP.put("c/c/forum/like", body -> "{\"error_code\":0,\"info\":{\"is_like\":1}}".getBytes(StandardCharsets.UTF_8));
        ActivityController<TbTitleActivity> screen = open("7");
        LinearLayout table = screen.get().findViewById(R.id.table_canvas);
        // Three values after the leading 0 give three table rows.
        LoopbackServer.await(() -> table.getChildCount() == 3);
        // Rows follow the order of the values, so the first row needs 0 experience.
        assertEquals("0", text(table.getChildAt(0), R.id.table_item_need_experienment));
        assertEquals("3000000", text(table.getChildAt(2), R.id.table_item_need_experienment));
        // The user level name is searched for in the whole content view.
        assertEquals("Newcomer", text(screen.get().findViewById(android.R.id.content), R.id.user_level_name));

        List<Integer> heard = new ArrayList<>();
        CustomMessageListener listener = new CustomMessageListener(2001273) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                heard.add(message.getCmd());
            }
        };
        MessageManager.getInstance().registerListener(listener);
        // The same listener also hears SettingChangeMessage.CMD, so heard records the order of
        // both messages.
        MessageManager.getInstance().registerListener(SettingChangeMessage.CMD, listener);
        screen.get().findViewById(R.id.tbtile_like_btn).performClick();
        // Waiting for 2001273 is enough, since the setting change is expected to arrive before it.
        LoopbackServer.await(() -> heard.contains(2001273));
        MessageManager.getInstance().unRegisterListener(listener);
        assertEquals(List.of(SettingChangeMessage.CMD, 2001273), heard);
        assertEquals(View.GONE, screen.get().findViewById(R.id.first_line_layout).getVisibility());
        // A successful like also hides the first line layout and toasts the like_success string.
        assertEquals(screen.get().getString(R.string.like_success), ShadowToast.getTextOfLatestToast());
        // The flag is written as "true" under the uid "1", an "@" and the forum "7", giving the
        // key "1@7". It is awaited because it may land after the like message.
        LoopbackServer.await(() -> "true".equals(CacheManager.getInstance().getStringCache(SettingCacheManager.CACHE_NAME).get("1@7")));
        screen.destroy();
    }

    @Test
    public void serverErrorFallsBackToTheCachedTable() throws Exception {
        // Seeds forum 8 with a two-row table, so the error reply below leaves the cached table to
        // show.
        new LevelInfoCache().writeCache("8", levelReply(0, 10, 20));
        LoopbackServer.SOCKET.put(301005, body -> levelReply(1));
        ActivityController<TbTitleActivity> screen = open("8");
        LinearLayout table = screen.get().findViewById(R.id.table_canvas);
        LoopbackServer.await(() -> table.getChildCount() == 2);
        assertEquals("L2", text(table.getChildAt(1), R.id.table_item_level_name));
        screen.destroy();
    }

    @Test
    public void networkComingBackReloadsTheTable() throws Exception {
        LoopbackServer.SOCKET.put(301005, body -> levelReply(0, 10));
        ActivityController<TbTitleActivity> screen = open("9");
        LinearLayout table = screen.get().findViewById(R.id.table_canvas);
        LoopbackServer.await(() -> table.getChildCount() == 1);
        // Swapped before the broadcast so that a reload gets two rows where the first load got
        // one.
        LoopbackServer.SOCKET.put(301005, body -> levelReply(0, 10, 20));
        // A connectivity-change broadcast makes the screen ask again; the table growing to two
        // rows shows the new reply was used.
        screen.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoopbackServer.await(() -> table.getChildCount() == 2);
        screen.destroy();
    }
}
