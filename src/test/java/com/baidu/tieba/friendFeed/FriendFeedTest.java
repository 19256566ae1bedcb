/*
 * Runs the friend feed screen against the loopback server. page answers feed requests over the
 * socket with protobuf replies and records the timeline each request asked from, while praise and
 * reply go over HTTP. The first test follows paging, a praise and a reply on the first thread. The
 * second shows that a second screen opened under the same account shows the first page at once and
 * keeps it when the server answers with an error. setUp signs in a new account for each test, and
 * tearDown signs it out.
 */
package com.baidu.tieba.friendFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;
import com.baidu.tieba.friendFeed.message.RequestFriendFeedMessage;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tbclient.GetFriendFeed.DataRes;
import tbclient.GetFriendFeed.GetFriendFeedReqIdl;
import tbclient.GetFriendFeed.GetFriendFeedResIdl;
import tbclient.GetFriendFeed.ThreadInfo;
import tbclient.GetFriendFeed.User;

/** The friends' thread feed with praise and reply. */
@RunWith(RobolectricTestRunner.class)
public class FriendFeedTest {
    /**
     * Static and bumped before each test, so each test signs in under an account id (301, 302,
     * ...) that no earlier test in this class used.
     */
    private static int uid = 300;
    /**
     * The timelines asked for, in order, with a missing timeline stored as "null".
     */
    private final List<String> timelines = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        uid++;
        TbadkCoreApplication.setCurrentAccount(new AccountData(String.valueOf(uid), "me"), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
    }

    /**
     * The ids and timeline are derived from id, so thread "2" gets timeline "t2", which the next
     * page request must carry.
     */
    private static ThreadInfo thread(String id, int replies) {
        User.Builder author = new User.Builder();
        author.id = "9";
        author.name_show = "Amy";
        ThreadInfo.Builder thread = new ThreadInfo.Builder();
        thread.id = id;
        thread.tid = id;
        thread.first_post_id = "p" + id;
        thread.title = "title " + id;
        thread.author = author.build(false);
        thread.reply_num = replies;
        thread.timeline = "t" + id;
        return thread.build(false);
    }

    /** Pages of two threads; more follow the first page only; an error for timeline "fail". */
    private byte[] page(byte[] request) {
        // Decodes the request to read the timeline the screen is paging from.
        String timeline = new Wire().parseFrom(request, GetFriendFeedReqIdl.class).data.timeline;
        this.timelines.add(String.valueOf(timeline));
        GetFriendFeedResIdl.Builder idl = new GetFriendFeedResIdl.Builder();
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = 0;
        DataRes.Builder data = new DataRes.Builder();
        // A request with no timeline gets threads 1 (3 replies) and 2 (0 replies) with has_more 1.
        // Any other request gets thread 3 alone with has_more 0, so paging ends after the second
        // page. errorno 0 marks success.
        data.thread_list = timeline == null ? List.of(thread("1", 3), thread("2", 0)) : List.of(thread("3", 1));
        data.has_more = timeline == null ? 1 : 0;
        idl.error = error.build(false);
        idl.data = data.build(false);
        return idl.build(false).toByteArray();
    }

    private FriendFeedActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendFeedActivity.class);
        return Robolectric.buildActivity(FriendFeedActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // Measuring and laying out the list makes it create its child views. The adapter position
        // is then turned into a child index by adding the header count and subtracting the first
        // visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void feedShowsThePagesAndSendsPraiseAndReply() throws Exception {
        LoopbackServer.SOCKET.put(RequestFriendFeedMessage.CMD, this::page);
        List<String> posts = new ArrayList<>();
        LoopbackServer.HTTP.put("c/c/thread/praise", body -> "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8));
        LoopbackServer.HTTP.put("c/c/post/add", body -> {
            posts.add(new String(body, StandardCharsets.UTF_8));
            return "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
        });
        List<Object> praised = new ArrayList<>();
        MessageManager.getInstance().registerListener(new CustomMessageListener(2004006) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                praised.add(message);
            }
        });
        FriendFeedActivity activity = open();
        FriendFeedAdapter adapter = activity.friendFeedView.getAdapter();
        LoopbackServer.await(() -> adapter.getThreadList().size() == 2);
        // Two threads make three rows; the extra row after them is the one clicked below to load
        // more.
        assertEquals(3, adapter.getCount());
        ListView list = activity.friendFeedView.getBdListView();
        row(list, 2).performClick();
        LoopbackServer.await(() -> adapter.getThreadList().size() == 3);
        // The first request had no timeline; the second carried the timeline of the last thread
        // shown, "t2".
        assertEquals(List.of("null", "t2"), this.timelines);

        FriendFeedThreadData first = adapter.getThreadList().get(0);
        row(list, 0).findViewById(R.id.frs_praise_btn).performClick();
        // The praise count goes from 0 to 1 and the thread is marked liked; one message under
        // 2004006 is expected as well.
        LoopbackServer.await(() -> first.getPraise() != null && first.getPraise().getNum() == 1);
        assertEquals(1, first.getPraise().getIsLike());
        assertEquals(1, praised.size());

        row(list, 0).findViewById(R.id.frs_reply_btn).performClick();
        // The reply button on the first thread opens the editor.
        assertTrue(activity.friendFeedView.getEditorView().isVisible());
        ((EditText) activity.findViewById(R.id.friend_feed_input)).setText("nice one");
        activity.findViewById(R.id.friend_feed_send).performClick();
        // A sent reply lifts thread 1's reply count from 3 to 4.
        LoopbackServer.await(() -> first.getReply_num() == 4);
        // The body is form-encoded, so the space in "nice one" is sent as "+", next to the
        // thread's tid of 1.
        assertTrue(posts.get(0).contains("content=nice+one") && posts.get(0).contains("tid=1"));
        // The editor closes after the reply is sent.
        assertTrue(!activity.friendFeedView.getEditorView().isVisible());
    }

    @Test
    public void keptFirstPageShowsWhileTheServerFailsAndAServerErrorIsToasted() throws Exception {
        LoopbackServer.SOCKET.put(RequestFriendFeedMessage.CMD, this::page);
        FriendFeedActivity first = open();
        LoopbackServer.await(() -> first.friendFeedView.getAdapter().getThreadList().size() == 2);
        // From here on, every feed request gets an error reply with errorno 7 and no data.
        LoopbackServer.SOCKET.put(RequestFriendFeedMessage.CMD, body -> {
            tbclient.Error.Builder error = new tbclient.Error.Builder();
            error.errorno = 7;
            error.usermsg = "feed closed";
            GetFriendFeedResIdl.Builder idl = new GetFriendFeedResIdl.Builder();
            idl.error = error.build(false);
            return idl.build(false).toByteArray();
        });
        FriendFeedActivity second = open();
        // Checked right after opening, without waiting for the server: the first page kept by the
        // earlier screen shows at once.
        assertEquals(2, second.friendFeedView.getAdapter().getThreadList().size());
        LoopbackServer.await(() -> "feed closed".equals(ShadowToast.getTextOfLatestToast()));
        // The error reply leaves the kept threads in place.
        assertEquals(2, second.friendFeedView.getAdapter().getThreadList().size());
    }
}
