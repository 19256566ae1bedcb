/*
 * Drives the member-center tab of MainTabActivity under Robolectric against LoopbackServer, which
 * answers "c/u/member/center" with the CENTER JSON and, in one test, socket command 309367 with a
 * Wire-encoded reply. The signed-in user comes from the "tieba.uid" system property, set to 9
 * before each test and cleared after it; tests change or clear it to act as another account or as
 * no account. openMemberTab waits until CENTER's single task row is laid out, so every UI check
 * starts from a loaded page. Listeners added through listen are kept so tearDown can remove them
 * from the MessageManager singleton, which outlives each test.
 */
package com.baidu.tieba.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.memberCenter.index.GetMemberCacheResponse;
import com.baidu.tieba.memberCenter.index.MembercenterStatic;
import com.baidu.tieba.tblauncher.MainTabActivity;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tbclient.AddTaskScores.AddTaskScoresReqIdl;
import tbclient.AddTaskScores.AddTaskScoresResIdl;
import tbclient.AddTaskScores.DataRes;

/** The member-center tab of the main tab, its listeners and task scores. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    /**
     * One privilege and one unfinished task (id 4, worth 10) at a score of 30 out of 120. The
     * tests derive their expectations from it: the one task row is what openMemberTab waits for,
     * and claiming the task gives 30 + 10 = "Today's score: 40 / 120".
     */
    private static final String CENTER = "{\"score\":30,\"max_score\":120,\"privilege_list\":[{\"title\":\"Badge\",\"desc\":\"A red name\"}],"
            + "\"task_list\":[{\"id\":4,\"title\":\"Sign in\",\"desc\":\"Sign in today\",\"score\":10,\"is_finish\":0}]}";
    /**
     * Every message seen by listeners from listen, in arrival order. message() returns the first
     * one per command, so a test clears this list between phases to read the newer reply.
     */
    private final List<CustomResponsedMessage<?>> received = new CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can unregister them. Without that, a listener would stay on the shared
     * MessageManager and keep adding to the list of a test that has already finished.
     */
    private final List<CustomMessageListener> listeners = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server is started before its route is registered, and the route exists before any
        // activity loads.
        LoopbackServer.start();
        // Uid 9 reappears in the task claim's user_id and in the refresh body "user_id=9".
        System.setProperty("tieba.uid", "9");
        // Default reply for every load; stretchingTheHeaderRefreshes replaces it after the page
        // has loaded.
        LoopbackServer.HTTP.put("c/u/member/center", body -> CENTER.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Cleared so the uid does not carry over into test classes that run later in the same JVM.
        System.clearProperty("tieba.uid");
        for (CustomMessageListener listener : this.listeners) {
            MessageManager.getInstance().unRegisterListener(listener);
        }
    }

    /**
     * Registers a listener that copies every message of cmd into received.
     */
    private void listen(int cmd) {
        CustomMessageListener listener = new CustomMessageListener(cmd) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                received.add(message);
            }
        };
        this.listeners.add(listener);
        MessageManager.getInstance().registerListener(listener);
    }

    /**
     * The first indicator in the tab bar is the member tab. Its first child is the title checked
     * in the first test, and its last child is taken as the red tip.
     */
    private static View redTip(MainTabActivity activity) {
        ViewGroup indicator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(0);
        return indicator.getChildAt(indicator.getChildCount() - 1);
    }

    /**
     * setup() takes the activity through create, start and resume. The wait for one child matches
     * the single entry in CENTER's task_list.
     */
    private static MainTabActivity openMemberTab() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout tasks = activity.findViewById(R.id.task_list);
        LoopbackServer.await(() -> tasks.getChildCount() == 1);
        return activity;
    }

    @Test
    public void mainTabShowsTheMemberCenterWithPrivilegesAndTasks() throws Exception {
        MainTabActivity activity = openMemberTab();
        assertEquals(activity.getString(R.string.tab_title_member), ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(0)).getChildAt(0)).getText().toString());
        // Both numbers come straight from CENTER: score 30 and max_score 120.
        assertEquals("Today's score: 30 / 120", ((TextView) activity.findViewById(R.id.daily_score_text)).getText().toString());
        assertEquals("Badge", ((TextView) activity.findViewById(R.id.privilege_name)).getText().toString());
        // With is_finish 0 the task offers the take label rather than the finished one.
        assertEquals(activity.getString(R.string.index_task_take), ((TextView) activity.findViewById(R.id.txt_status)).getText().toString());
        // Visible while CENTER's one task is unfinished; claimedTaskAddsItsScoreAndIsDone shows it
        // turning GONE after the claim.
        assertEquals(View.VISIBLE, redTip(activity).getVisibility());
    }

    @Test
    public void replyIsCachedPerAccountAndReadBackWithItsRedTip() throws Exception {
        // Both listeners are registered before the request goes out, so neither reply can be
        // missed.
        listen(2016459);
        listen(2016460);
        MessageManager.getInstance().sendMessage(new HttpMessage(MembercenterStatic.CMD_MEMBER_CENTER));
        // Two messages arrive for one center reply; the checks below read one per command.
        LoopbackServer.await(() -> this.received.size() == 2);
        // For uid 9, after a reply has arrived, command 2016459 carries TRUE.
        assertEquals(Boolean.TRUE, data(2016459));
        // Cleared so that message(2016460) finds the reply to the next dispatch rather than the
        // earlier one.
        this.received.clear();
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2007013));
        // Dispatching 2007013 yields a GetMemberCacheResponse holding the score of 30 from the
        // reply that came before.
        assertEquals(30, ((GetMemberCacheResponse) message(2016460)).getMembercenterData().getScore());
        this.received.clear();
        // Uid 10 has no stored reply. The same dispatch then gives null data, and 2016459 turns
        // FALSE, so the cache is kept per account.
        System.setProperty("tieba.uid", "10");
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2007013));
        assertEquals(null, ((GetMemberCacheResponse) message(2016460)).getMembercenterData());
        assertEquals(Boolean.FALSE, data(2016459));
    }

    /**
     * Returns null when no message of cmd arrived, so data() then fails the test with a
     * NullPointerException.
     */
    private CustomResponsedMessage<?> message(int cmd) {
        return this.received.stream().filter(m -> m.getCmd() == cmd).findFirst().orElse(null);
    }

    private Object data(int cmd) {
        return message(cmd).getData();
    }

    @Test
    public void claimedTaskAddsItsScoreAndIsDone() throws Exception {
        List<AddTaskScoresReqIdl> requests = new CopyOnWriteArrayList<>();
        // Registered before the tab opens so the click's request reaches it. It records the
        // decoded request and answers scores 10 with is_finish 1.
        LoopbackServer.SOCKET.put(309367, body -> {
            requests.add(new Wire().parseFrom(body, AddTaskScoresReqIdl.class));
            DataRes.Builder data = new DataRes.Builder();
            data.scores = 10;
            data.is_finish = 1;
            AddTaskScoresResIdl.Builder reply = new AddTaskScoresResIdl.Builder();
            reply.data = data.build(false);
            return reply.build(false).toByteArray();
        });
        MainTabActivity activity = openMemberTab();
        activity.findViewById(R.id.txt_status).performClick();
        TextView score = activity.findViewById(R.id.daily_score_text);
        // 30 from CENTER plus the 10 in the socket reply.
        LoopbackServer.await(() -> score.getText().toString().equals("Today's score: 40 / 120"));
        // Task id 4 comes from CENTER's task, and user id 9 comes from the uid property set in
        // setUp.
        assertEquals(4, (int) requests.get(0).data.task_id);
        assertEquals(9L, (long) requests.get(0).data.user_id);
        assertEquals(activity.getString(R.string.index_task_finish), ((TextView) activity.findViewById(R.id.txt_status)).getText().toString());
        assertEquals(View.GONE, redTip(activity).getVisibility());
    }

    @Test
    public void stretchingTheHeaderRefreshes() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        MainTabActivity activity = openMemberTab();
        // Swapped in only after the page has loaded, so the first load is not recorded and asked
        // holds just the refresh.
        LoopbackServer.HTTP.put("c/u/member/center", body -> {
            asked.add(new String(body, StandardCharsets.UTF_8));
            return CENTER.getBytes(StandardCharsets.UTF_8);
        });
        View list = activity.findViewById(R.id.member_center_list);
        // Every event shares one timestamp; only the y coordinate changes.
        long time = SystemClock.uptimeMillis();
        // Down at y 20, then moves in steps of 4 up to 420, which is 100 moves and a 400-pixel
        // pull. The main looper is idled after each move so any work the list posts runs before
        // the next move.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 24; y <= 420; y += 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 420, 0));
        // Exactly one refresh request is expected from the whole gesture.
        LoopbackServer.await(() -> asked.size() == 1);
        assertEquals("user_id=9", asked.get(0));
    }

    @Test
    public void signedOutUserCannotClaimATask() throws Exception {
        MainTabActivity activity = openMemberTab();
        // Cleared after loading, so the page is shown while the claim finds no user.
        System.clearProperty("tieba.uid");
        activity.findViewById(R.id.txt_status).performClick();
        assertEquals(activity.getString(R.string.member_center_login_first), ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough: the task must also keep a status other than finished.
        assertFalse(((TextView) activity.findViewById(R.id.txt_status)).getText().toString().equals(activity.getString(R.string.index_task_finish)));
    }
}
