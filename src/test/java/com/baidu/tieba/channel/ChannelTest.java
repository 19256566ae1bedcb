/*
 * Drives the channel screens under Robolectric against the loopback server. Each test registers
 * canned JSON replies per request path, opens an activity with the intent extras it reads, and
 * waits for the reply to show in the views. It then checks both the screen and the request bodies
 * that the handlers recorded. answer and posted share the posted list, so a check of what was sent
 * can only match requests that reached a handler set up by answer. setUp must run before any
 * request, since it starts the server and sets the tieba.uid property that requests carry as
 * user_id.
 */
package com.baidu.tieba.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.channel.activity.ChannelAddVideoActivity;
import com.baidu.tieba.channel.activity.ChannelEditActivity;
import com.baidu.tieba.channel.activity.ChannelFansActivity;
import com.baidu.tieba.channel.activity.ChannelHomeActivity;
import com.baidu.tieba.channel.activity.ChannelListActivity;
import com.baidu.tieba.channel.data.ChannelInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The channel screens, answered by the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Holds one "path?body" entry per handled request. A CopyOnWriteArrayList lets handlers add
     * entries while posted streams over the list, without a ConcurrentModificationException.
     */
    private final List<String> posted = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // The list test expects this id back as user_id=7 in the request body.
        System.setProperty("tieba.uid", "7");
    }

    @After
    public void tearDown() {
        // Cleared so the id set here does not leak into other test classes.
        System.clearProperty("tieba.uid");
    }

    /**
     * Answers every request on the path with the same JSON, and records the path and the UTF-8
     * body first, so later posted checks can match on either.
     */
    private void answer(String path, String json) {
        LoopbackServer.HTTP.put(path, body -> {
            this.posted.add(path + "?" + new String(body, StandardCharsets.UTF_8));
            return json.getBytes(StandardCharsets.UTF_8);
        });
    }

    private boolean posted(String text) {
        // A substring match over every recorded request: for example,
        // "c/f/channel/list?...user_id=7..." matches "user_id=7". The order and number of requests
        // are not checked.
        return this.posted.stream().anyMatch(p -> p.contains(text));
    }

    private static <A extends Activity> A open(Class<A> activityClass, Intent intent) {
        // setClass points the caller's intent at the activity and keeps its extras. setup() runs
        // the lifecycle up to a visible, resumed activity before it is returned.
        return Robolectric.buildActivity(activityClass, intent.setClass(RuntimeEnvironment.getApplication(), activityClass)).setup().get();
    }

    private static Intent channel(long id) {
        return new Intent().putExtra(ChannelHomeActivity.CHANNEL_ID, id);
    }

    /**
     * Walks the tree depth first and returns the first TextView whose text equals the given
     * string, or null when none does. contentEquals compares against any CharSequence, so styled
     * text still matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // A view that is not a group skips the loop at once, which ends that branch of the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws a NullPointerException when the id is absent from the tree and a
        // ClassCastException when the view is not a TextView, so a wrong id fails the test loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void channelListShowsTheUsersChannelsAndOpensOnesHome() throws Exception {
        answer("c/f/channel/list", "{\"channel_list\":[{\"channel_id\":5,\"channel_name\":\"Cats\",\"description\":\"All cats\"}]}");
        ChannelListActivity activity = open(ChannelListActivity.class, new Intent());
        ListView list = activity.findViewById(R.id.channel_list_listview);
        // The list fills only after the reply comes back, so the test waits for its one row before
        // reading it.
        LoopbackServer.await(() -> list.getCount() == 1);
        assertTrue(posted("user_id=7"));
        // The row is built straight from the adapter, so it need not be laid out on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cats", text(row, R.id.channel_title));
        // Clicking position 0 must start the channel's home with the clicked row's channel_id, 5.
        list.performItemClick(row, 0, 0);
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(5, home.getLongExtra(ChannelHomeActivity.CHANNEL_ID, 0));
    }

    @Test
    public void channelListTellsTheServersError() throws Exception {
        answer("c/f/channel/list", "{\"error_code\":110,\"error_msg\":\"Not allowed\"}");
        open(ChannelListActivity.class, new Intent());
        // The error_msg of a reply with a nonzero error_code is expected as the latest toast.
        LoopbackServer.await(() -> "Not allowed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fansArePagedAndOpenTheirProfiles() throws Exception {
        answer("c/f/channel/fans", "{\"user_list\":[{\"user_id\":31,\"user_name\":\"ann\",\"intro\":\"hi\"}],\"has_more\":0}");
        List<PersonInfoActivityConfig> profiles = new CopyOnWriteArrayList<>();
        // Stands in for whatever handles command 2002003 and keeps the PersonInfoActivityConfig it
        // is handed, so the row click can be checked without starting an activity.
        CustomMessageTask profile = new CustomMessageTask(2002003, message -> {
            profiles.add((PersonInfoActivityConfig) message.getData());
            return null;
        });
        // Running the task synchronously lets the size check below follow the click without
        // waiting.
        profile.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(profile);
        ChannelFansActivity activity = open(ChannelFansActivity.class, channel(5));
        ListView list = activity.findViewById(R.id.channel_list_listview);
        // Three for one fan, because the count from getAdapter() here also takes in rows besides
        // the fan.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 3);
        assertTrue(posted("channel_id=5&pn=1"));
        // With has_more 0, the footer is expected to show the no-more text.
        assertEquals(activity.getString(R.string.channel_subscribe_list_no_more), text(activity.getWindow().getDecorView(), R.id.list_more_title));
        // Data rows start after the header views, so the fan's row is at this index rather than 0.
        int first = list.getHeaderViewsCount();
        assertEquals("ann", text(list.getAdapter().getView(first, null, list), R.id.fans_name));
        list.performItemClick(null, first, 0);
        // Unregistered before the check so that a later test does not find this task answering the
        // same command.
        MessageManager.getInstance().unRegisterTask(2002003);
        assertEquals(1, profiles.size());
    }

    @Test
    public void chosenVideosAreAddedAndThePageCloses() throws Exception {
        answer("c/f/channel/userVideos", "{\"video_list\":[{\"thread_id\":11,\"title\":\"Mine\",\"video_duration\":90},"
                + "{\"thread_id\":12,\"title\":\"In already\",\"choose_state\":1}],\"has_more\":0}");
        answer("c/c/channel/addVideos", "{\"error_code\":0}");
        ChannelAddVideoActivity activity = open(ChannelAddVideoActivity.class, channel(5));
        ListView list = activity.findViewById(R.id.listview);
        // Two videos make four rows; the two extra rows are not videos.
        LoopbackServer.await(() -> list.getCount() == 4);
        int first = list.getHeaderViewsCount();
        // A video_duration of 90 seconds is expected as 01:30, minutes then seconds.
        assertEquals("01:30", text(list.getAdapter().getView(first, null, list), R.id.video_length));
        // The video with choose_state 1 is already in the channel, so its row cannot be picked.
        assertFalse(list.getAdapter().isEnabled(first + 1));
        TextView add = withText(activity.getWindow().getDecorView(), activity.getString(R.string.add_video));
        // The add button stays disabled until at least one video is picked.
        assertFalse(add.isEnabled());
        list.performItemClick(null, first, 0);
        assertTrue(add.isEnabled());
        add.performClick();
        LoopbackServer.await(activity::isFinishing);
        // Only the picked thread 11 is sent; thread 12, which is already in the channel, is not.
        assertTrue(posted("channel_id=5&thread_ids=11"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void editedDescriptionIsSavedAndThePageCloses() throws Exception {
        answer("c/c/channel/update", "{\"error_code\":0}");
        ChannelInfo info = new ChannelInfo();
        // Built through parseJson and handed to the edit screen through the CHANNEL_INFO extra.
        info.parseJson(new JSONObject("{\"channel_id\":5,\"channel_name\":\"Cats\",\"description\":\"All the cats\"}"));
        ChannelEditActivity activity = open(ChannelEditActivity.class, new Intent().putExtra(ChannelEditActivity.CHANNEL_INFO, info));
        EditText desc = activity.findViewById(R.id.channel_edit_channel_desc);
        assertEquals("All the cats", desc.getText().toString());
        // isChanged is static, so its value carries over between edit screens and between tests.
        // It must be false here because nothing has been edited yet.
        assertFalse(ChannelEditActivity.isChanged);
        desc.setText("Dogs\nnow");
        // The field drops line breaks, so "Dogs\nnow" is kept as "Dogsnow" and sent that way.
        assertEquals("Dogsnow", desc.getText().toString());
        assertTrue(ChannelEditActivity.isChanged);
        withText(activity.getWindow().getDecorView(), activity.getString(R.string.channel_navigation_bar_save)).performClick();
        LoopbackServer.await(activity::isFinishing);
        assertTrue(posted("channel_id=5&description=Dogsnow"));
        // Saving resets the static flag, so the next edit screen again starts unchanged.
        assertFalse(ChannelEditActivity.isChanged);
    }

    /** Lays the list out again, as a scroll does, so that it tells whether its end shows. */
    private static boolean scrolled(ListView list) {
        // requestLayout followed by a fixed 480 by 4000 measure and layout makes the list rebuild
        // its children on every poll. The method always returns true, so in the await condition
        // only the text search decides.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return true;
    }

    @Test
    public void channelHomeAsksAgainForAPageThatFailed() throws Exception {
        AtomicInteger secondPages = new AtomicInteger();
        LoopbackServer.HTTP.put("c/f/channel/home", body -> {
            String request = new String(body, StandardCharsets.UTF_8);
            // A request ending in pn=1 gets the first page with has_more 1. The first pn=2 request
            // gets the Busy error because getAndIncrement returns 0, and only a later pn=2 request
            // gets the "Second" video. The test therefore passes only if the screen asks again
            // after the failure.
            String json = request.endsWith("pn=1") ? "{\"channel_info\":{\"channel_id\":5},\"has_more\":1,\"video_list\":[{\"thread_id\":1,\"title\":\"First\"}]}"
                    : request.endsWith("pn=2") && secondPages.getAndIncrement() > 0 ? "{\"video_list\":[{\"thread_id\":2,\"title\":\"Second\"}]}"
                    : "{\"error_code\":1,\"error_msg\":\"Busy\"}";
            return json.getBytes(StandardCharsets.UTF_8);
        });
        ChannelHomeActivity activity = open(ChannelHomeActivity.class, channel(5));
        ListView list = activity.findViewById(R.id.channel_home_listview);
        // Each poll lays the list out again, which is what lets it reach its end and ask for the
        // next page once more.
        LoopbackServer.await(() -> scrolled(list) && withText(list, "Second") != null);
    }

    @Test
    public void channelHomeShowsTheChannelAndAGuestSubscribes() throws Exception {
        answer("c/f/channel/home", "{\"channel_info\":{\"channel_id\":5,\"channel_name\":\"Cats\",\"description\":\"All cats\","
                + "\"fans_count\":12,\"video_count\":2},\"is_host\":0,"
                + "\"video_list\":[{\"thread_id\":1,\"title\":\"First\"},{\"thread_id\":2,\"title\":\"Second\"}]}");
        answer("c/c/channel/subscribe", "{\"error_code\":0}");
        ChannelHomeActivity activity = open(ChannelHomeActivity.class, channel(5));
        ListView list = activity.findViewById(R.id.channel_home_listview);
        // Two videos give three rows, one more than the number of videos.
        LoopbackServer.await(() -> list.getCount() == 3);
        View root = activity.getWindow().getDecorView();
        assertEquals("Cats", text(root, R.id.channel_home_header_channel_name));
        assertEquals("All cats", text(root, R.id.channel_home_header_desc_text));
        // The header shows the video_count of 2 as "2 videos".
        assertEquals("2 videos", text(root, R.id.channel_home_header_video_count));
        View big = list.getAdapter().getView(0, null, list);
        assertEquals("First", text(big, R.id.channel_home_video_title));
        // With is_host 0, the more layout on the first, big row is expected to be hidden.
        assertEquals(View.GONE, big.findViewById(R.id.channel_host_big_video_more_layout).getVisibility());
        root.findViewById(R.id.channel_home_header_guest_layout).performClick();
        // Subscribing raises the fans_count of 12 by one, so the top right shows "13 fans".
        LoopbackServer.await(() -> "13 fans".equals(text(root, R.id.channel_home_top_right_textview)));
        // op=1 in the body is the value a subscribe sends.
        assertTrue(posted("channel_id=5&op=1"));
        assertEquals(activity.getString(R.string.channel_is_subscribed), text(root, R.id.channel_home_header_guest_tv));
        // The fan count at the top right opens the fans screen.
        root.findViewById(R.id.channel_home_top_right_textview).performClick();
        Intent fans = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelFansActivity.class.getName(), fans.getComponent().getClassName());
    }
}
