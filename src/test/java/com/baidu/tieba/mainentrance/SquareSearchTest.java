/*
 * Tests the search entrance through the message bus: a custom command starts
 * NewSquareSearchActivity, which shows a history list, a suggestion list and a hot-topic table.
 * Socket replies are Wire protobuf messages served by LoopbackServer handlers keyed by command,
 * and a handler can parse the request to echo the typed word back. Bus messages are gathered in
 * the shared received list by listeners each test registers. Links go through UrlManager from a
 * bare host activity, and person search history is driven by write and read request messages whose
 * replies arrive on listeners.
 */
package com.baidu.tieba.mainentrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.atomData.SquareSearchActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.postsearch.PostSearchData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.HotForum.HotForumResIdl;
import tbclient.HotForum.HotTopicList;
import tbclient.SearchPostForum.PostInfo;
import tbclient.SearchPostForum.SearchPostForumReqIdl;
import tbclient.SearchPostForum.SearchPostForumResIdl;
import tbclient.SearchSug.ForumInfo;
import tbclient.SearchSug.SearchSugReqIdl;
import tbclient.SearchSug.SearchSugResIdl;

/** The search entrance that SquareSearchActivityStatic registers. */
@RunWith(RobolectricTestRunner.class)
public class SquareSearchTest {
    /**
     * Holds bus messages, or forum names in the history test, in arrival order. Tests wait on its
     * size, so each listener must add exactly once per reply.
     */
    private final List<Object> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before each test so the socket handlers a test adds are in place before the
        // screen sends its first request.
        LoopbackServer.start();
    }

    private NewSquareSearchActivity open() {
        // Uses a plain IntentConfig on the application, which opens the screen with no starting
        // word.
        return open(new IntentConfig(RuntimeEnvironment.getApplication()));
    }

    /**
     * Asserts the started class before building it, so a wrong route fails here with a clear
     * message rather than later on a missing view.
     */
    private NewSquareSearchActivity open(IntentConfig config) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2015003, config));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewSquareSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewSquareSearchActivity.class, intent).setup().get();
    }

    /**
     * Adds every reply for cmd to received. The listener goes onto the shared MessageManager, and
     * this helper keeps no handle to remove it.
     */
    private void listen(int cmd) {
        MessageManager.getInstance().registerListener(new CustomMessageListener(cmd) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                received.add(message);
            }
        });
    }

    /**
     * Builds SearchSugResIdl bytes with one ForumInfo per name, each with member_num 123456, and
     * sets errorno to the given value. The suggestion test expects 123456 to show as "Followers
     * 120k".
     */
    private static byte[] suggestReply(Integer errorno, String... names) {
        List<ForumInfo> forums = new ArrayList<>();
        for (String name : names) {
            ForumInfo.Builder forum = new ForumInfo.Builder();
            forum.forum_name = name;
            forum.member_num = 123456;
            forums.add(forum.build(false));
        }
        tbclient.SearchSug.DataRes.Builder data = new tbclient.SearchSug.DataRes.Builder();
        data.forum_list = forums;
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = errorno;
        SearchSugResIdl.Builder idl = new SearchSugResIdl.Builder();
        idl.data = data.build(false);
        idl.error = error.build(false);
        return idl.build(false).toByteArray();
    }

    private static String word(byte[] request) {
        // Parses the request bytes as SearchSugReqIdl and returns data.word, so a handler can
        // build its reply from whatever was typed.
        return new com.squareup.wire.Wire().parseFrom(request, SearchSugReqIdl.class).data.word;
    }

    @Test
    public void commandOpensTheSearchScreenShowingTheHistory() {
        // With nothing typed, the history list is visible and the suggestion list is gone.
        NewSquareSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_suggest_list).getVisibility());
    }

    @Test
    public void squareSearchLinkOpensTheSearchScreenAndOthersTheBrowser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page context wraps a bare host Activity, so started activities are read from that
        // host's shadow.
        TbPageContext<Object> context = new TbPageContext<>(host, null);
        // The squaresearch: link must start SquareSearchActivity with an empty search word. The
        // http link is also handled, but it opens an ACTION_VIEW intent instead.
        assertTrue(UrlManager.getInstance().handleLinks(context, new String[]{"squaresearch:"}));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SquareSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", intent.getStringExtra(SquareSearchActivityConfig.SEARCH_WORD));
        assertTrue(UrlManager.getInstance().handleLinks(context, new String[]{"http://127.0.0.1/other"}));
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void createForumLinkDispatchesTheDecodedName() {
        listen(2001608);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The word parameter my%20forum must arrive URL-decoded as "my forum" on the 2001608
        // message heard above.
        String link = "https://tieba.baidu.com/mo/q/creat?word=my%20forum&jump_tieba_native=1&type=create_forum";
        assertTrue(UrlManager.getInstance().handleLinks(new TbPageContext<>(host, null), new String[]{link}));
        assertEquals("my forum", ((CustomResponsedMessage<?>) received.get(0)).getData());
    }

    @Test
    public void openedForumIsListedInTheForumHistory() throws Exception {
        // Registered as a synchronized task so the forum name is recorded before onEditorAction
        // returns, which the assertion right after relies on.
        CustomMessageTask openForum = new CustomMessageTask(2003000, message -> {
            received.add(((FrsActivityConfig) message.getData()).getIntent().getStringExtra(FrsActivityConfig.NAME));
            return null;
        });
        openForum.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(openForum);
        NewSquareSearchActivity activity = open();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("history forum");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("history forum"), received);
        // Clearing the input brings back the history list. Its entries start after the header
        // views, so positions are offset by getHeaderViewsCount.
        input.setText("");
        ListView history = activity.findViewById(R.id.search_history_list);
        LoopbackServer.await(() -> history.getCount() > history.getHeaderViewsCount());
        assertEquals("history forum", history.getItemAtPosition(history.getHeaderViewsCount()));
        View row = history.getAdapter().getView(history.getHeaderViewsCount(), null, history);
        // The row appends a forum suffix to the stored name, so "history forum" is shown as
        // "history forum forum".
        assertEquals("history forum forum", ((TextView) row.findViewById(R.id.home_lv_search_forum)).getText().toString());
    }

    @Test
    public void wordModeListsThePostsOfEachWordAndKeepsTheWords() throws Exception {
        // Replies with one post titled "about " plus the requested word, so each search's result
        // can be told from the one before.
        LoopbackServer.SOCKET.put(309466, body -> {
            PostInfo.Builder post = new PostInfo.Builder();
            post.title = "about " + new com.squareup.wire.Wire().parseFrom(body, SearchPostForumReqIdl.class).data.word;
            tbclient.SearchPostForum.DataRes.Builder data = new tbclient.SearchPostForum.DataRes.Builder();
            data.post_list = Arrays.asList(post.build(false));
            SearchPostForumResIdl.Builder idl = new SearchPostForumResIdl.Builder();
            idl.data = data.build(false);
            return idl.build(false).toByteArray();
        });
        // Opened with an empty word and true; in this mode a search fills the suggestion list with
        // PostInfo rows.
        NewSquareSearchActivity activity = open(new SquareSearchActivityConfig(RuntimeEnvironment.getApplication(), "", true));
        EditText input = activity.findViewById(R.id.search_input);
        ListView suggest = activity.findViewById(R.id.search_suggest_list);
        for (String word : new String[]{"zeta", "eta"}) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Requires exactly one row titled for the current word, so the eta search is not
            // satisfied by zeta's leftover row.
            LoopbackServer.await(() -> suggest.getCount() == 1 && suggest.getItemAtPosition(0) instanceof PostSearchData.PostInfo
                    && ("about " + word).equals(((PostSearchData.PostInfo) suggest.getItemAtPosition(0)).title));
        }
        input.setText("");
        ListView history = activity.findViewById(R.id.search_history_list);
        // History is newest first: eta, searched last, comes before zeta.
        LoopbackServer.await(() -> history.getCount() >= history.getHeaderViewsCount() + 2);
        assertEquals("eta", history.getItemAtPosition(history.getHeaderViewsCount()));
        assertEquals("zeta", history.getItemAtPosition(history.getHeaderViewsCount() + 1));
    }

    @Test
    public void personSearchHistoryIsWrittenReadBackAndCleared() throws Exception {
        listen(2001191);
        // Listens for both reply commands so writes and reads all count. Each request waits for
        // one more entry, so received.get(3) is always the first read.
        listen(2001190);
        // A write with null and true empties the history first, so earlier tests cannot leave
        // names in the list read back here.
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryWriteMessage(null, true));
        LoopbackServer.await(() -> received.size() == 1);
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryWriteMessage("alice", false));
        LoopbackServer.await(() -> received.size() == 2);
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryWriteMessage("bob", false));
        LoopbackServer.await(() -> received.size() == 3);
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryReadMessage());
        LoopbackServer.await(() -> received.size() == 4);
        // Read back newest first: bob, then alice.
        assertEquals(Arrays.asList("bob", "alice"), ((ResponseSearchPersonHistoryReadMessage) received.get(3)).datas);

        // The same clear write followed by a read must return an empty list.
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryWriteMessage(null, true));
        LoopbackServer.await(() -> received.size() == 5);
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryReadMessage());
        LoopbackServer.await(() -> received.size() == 6);
        assertTrue(((ResponseSearchPersonHistoryReadMessage) received.get(5)).datas.isEmpty());
    }

    @Test
    public void personSearchHistoryIsKeptPerAccount() throws Exception {
        listen(2001191);
        listen(2001190);
        // The tieba.uid system property selects the account: carol is written as 1001 and the read
        // is made as 1002.
        System.setProperty("tieba.uid", "1001");
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryWriteMessage("carol", false));
        LoopbackServer.await(() -> received.size() == 1);
        System.setProperty("tieba.uid", "1002");
        MessageManager.getInstance().sendMessage(new RequestSearchPersonHistoryReadMessage());
        LoopbackServer.await(() -> received.size() == 2);
        // Cleared before the assertion, so the property does not leak into later tests even when
        // the check fails.
        System.clearProperty("tieba.uid");
        assertFalse(((ResponseSearchPersonHistoryReadMessage) received.get(1)).datas.contains("carol"));
    }

    @Test
    public void hotForumTopicsShowWithAMoreCell() throws Exception {
        LoopbackServer.SOCKET.put(303116, body -> {
            List<HotTopicList> topics = new ArrayList<>();
            for (String name : new String[]{"topic", "a very long topic name"}) {
                HotTopicList.Builder topic = new HotTopicList.Builder();
                // Both topics share id 1 and tag 2 and differ only in name length, so the test
                // looks only at layout and truncation.
                topic.topic_id = 1L;
                topic.topic_name = name;
                topic.tag = 2;
                topics.add(topic.build(false));
            }
            tbclient.HotForum.DataRes.Builder data = new tbclient.HotForum.DataRes.Builder();
            data.hot_topic = topics;
            HotForumResIdl.Builder idl = new HotForumResIdl.Builder();
            idl.data = data.build(false);
            return idl.build(false).toByteArray();
        });
        NewSquareSearchActivity activity = open();
        TableLayout table = activity.findViewById(R.id.search_topic_layout);
        // Two rows: the first holds both topics, the second holds the more cell.
        LoopbackServer.await(() -> table.getChildCount() == 2);
        TableRow first = (TableRow) table.getChildAt(0);
        assertEquals("topic", ((TextView) first.findViewById(R.id.text_search_topic_item_text)).getText().toString());
        // The long name is cut to "a very …" in the second cell of the first row.
        assertEquals("a very …", ((TextView) first.getChildAt(1).findViewById(R.id.text_search_topic_item_text)).getText().toString());
        TextView more = ((TableRow) table.getChildAt(1)).findViewById(R.id.text_search_topic_item_text);
        assertEquals(activity.getString(R.string.hot_forum_title_more), more.getText().toString());
        assertEquals(View.VISIBLE, table.getVisibility());
    }

    @Test
    public void typedWordShowsTheSuggestedForumsWithTheWordColoured() throws Exception {
        // The reply echoes the typed word, so typing "ab" yields "Javaab" and "Rust" with no error
        // set.
        LoopbackServer.SOCKET.put(309438, body -> suggestReply(null, "Java" + word(body), "Rust"));
        NewSquareSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_input)).setText("ab");
        ListView suggest = activity.findViewById(R.id.search_suggest_list);
        LoopbackServer.await(() -> suggest.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        View row = suggest.getAdapter().getView(0, null, suggest);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.name)).getText();
        assertEquals("Javaab forum", name.toString());
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // In "Javaab forum", the prefix "Java" is 4 characters long, so the typed "ab" fills
        // positions 4 to 6, and only that range is coloured.
        assertEquals(4, name.getSpanStart(span));
        assertEquals(6, name.getSpanEnd(span));
        assertEquals(SkinManager.getColor(R.color.cp_cont_h), span.getForegroundColor());
        assertEquals("Followers 120k", ((TextView) row.findViewById(R.id.forum_member_count)).getText().toString());
    }

    @Test
    public void anErrorReplyLeavesTheSuggestionsEmpty() throws Exception {
        // The reply carries errorno 110 with one forum; that forum must not appear in the list.
        LoopbackServer.SOCKET.put(309438, body -> suggestReply(110, "Err"));
        NewSquareSearchActivity activity = open();
        // Registered after the screen opens, on the same command as the handler, so the test can
        // wait for the reply that carries the error.
        MessageManager.getInstance().registerListener(new NetMessageListener(1003196, 309438) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                received.add(message);
            }
        });
        ((EditText) activity.findViewById(R.id.search_input)).setText("x");
        LoopbackServer.await(() -> !received.isEmpty());
        assertEquals(110, ((ResponsedMessage<?>) received.get(0)).getError());
        // Even though the reply held a forum, the error leaves the suggestion adapter with no
        // rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_suggest_list)).getAdapter().getCount());
    }
}
