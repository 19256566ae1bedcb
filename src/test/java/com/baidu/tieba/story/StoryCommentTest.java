/*
 * Tests the story comment screen against a socket route that serves one thread page and HTTP
 * routes for posting and deleting. setUp makes the current user id 8. That is the same id as the
 * author of both served comments, so the manage button offers delete and a reply to a comment
 * carries reply_uid=8. open() waits until the list holds more rows than its headers and footers
 * alone, and comments() subtracts those rows to count real comments. Replies go through the editor
 * bar: child 0 is the input and child 1 the send button. A successful post or delete changes the
 * comment count that the tests wait on.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.StoryCommentActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.story.comment.StoryCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.Page;
import tbclient.PbContent;
import tbclient.PbPage.DataRes;
import tbclient.PbPage.PbPageResIdl;
import tbclient.Post;
import tbclient.SimpleForum;
import tbclient.ThreadInfo;

/** A story's comments load from the thread's page, and take a reply and a delete. */
@RunWith(RobolectricTestRunner.class)
public class StoryCommentTest {
    /**
     * Collects raw reply bodies in send order, so index 0 is the first reply and index 1 the
     * second.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // Sets the signed-in user id to 8, matching the comment author, and tearDown clears it so
        // later tests do not inherit it.
        System.setProperty("tieba.uid", "8");
        // Answers socket command 302001 with one page: thread 100 by amy, forum 5 named "bar", and
        // two comments, with no more pages to load.
        LoopbackServer.SOCKET.put(302001, body -> {
            DataRes.Builder data = new DataRes.Builder();
            data.is_new_url = 0;
            data.has_floor = 0;
            ThreadInfo.Builder thread = new ThreadInfo.Builder(StoryTestSupport.pictureThread(100, StoryTestSupport.user(7, "amy"), null));
            thread.reply_num = 3;
            data.thread = thread.build(false);
            SimpleForum.Builder forum = new SimpleForum.Builder();
            forum.id = 5L;
            forum.name = "bar";
            data.forum = forum.build(false);
            data.post_list = Arrays.asList(post(1001, "hi"), post(1002, "great"));
            Page.Builder page = new Page.Builder();
            page.current_page = 1;
            page.total_page = 1;
            page.has_more = 0;
            data.page = page.build(false);
            PbPageResIdl.Builder res = new PbPageResIdl.Builder();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
    }

    @After
    public void tearDown() {
        // Clears the property because system properties are process-wide and would leak into other
        // test classes.
        System.clearProperty("tieba.uid");
    }

    /**
     * Builds a comment from one plain-text content piece, written by user 8 "bob" at a fixed time.
     */
    private static Post post(long id, String text) {
        PbContent.Builder content = new PbContent.Builder();
        content.type = 0;
        content.text = text;
        Post.Builder post = new Post.Builder();
        post.id = id;
        post.time = 1500000000;
        post.author = StoryTestSupport.user(8, "bob");
        post.content = Arrays.asList(content.build(false));
        return post.build(false);
    }

    private StoryCommentActivity open() throws InterruptedException {
        StoryCommentActivity activity = StoryTestSupport.open(
                new StoryCommentActivityConfig(RuntimeEnvironment.getApplication()).createMangaCfg("100", "5", 2), StoryCommentActivity.class);
        // Waits for more than two rows because the adapter count includes header and footer rows
        // besides the two comments.
        LoopbackServer.await(() -> list(activity).getAdapter().getCount() > 2);
        return activity;
    }

    private StoryCommentActivity openTakingReplies() throws InterruptedException {
        LoopbackServer.HTTP.put("c/c/post/add", body -> {
            this.posted.add(new String(body, StandardCharsets.UTF_8));
            // A zero error code with a new pid makes the reply count as posted, so the list grows
            // to three.
            return "{\"error_code\":0,\"pid\":\"1003\"}".getBytes(StandardCharsets.UTF_8);
        });
        return open();
    }

    private static ListView list(StoryCommentActivity activity) {
        return activity.findViewById(R.id.new_sub_pb_list);
    }

    private static int comments(StoryCommentActivity activity) {
        // Subtracts headers and footers from the adapter count, so two served comments give 2.
        return list(activity).getAdapter().getCount() - list(activity).getHeaderViewsCount() - list(activity).getFooterViewsCount();
    }

    @Test
    public void theCommentsShowAndAReplyIsAdded() throws Exception {
        StoryCommentActivity activity = openTakingReplies();
        assertEquals(2, comments(activity));
        assertEquals(activity.getString(R.string.subpb_floor_reply_count, "2"),
                ((TextView) StoryTestSupport.find(activity.findViewById(R.id.view_navigation_bar), TextView.class)).getText().toString());

        // Tapping the reply text opens the editor with no target, so the reply goes to the thread
        // itself.
        activity.findViewById(R.id.editor_tool_reply_text).performClick();
        ((EditText) activity.getEditor().getEditorBar().getChildAt(0)).setText("thanks");
        activity.getEditor().getEditorBar().getChildAt(1).performClick();
        LoopbackServer.await(() -> comments(activity) == 3);
        // The body carries forum id and name, thread id 100, the text and is_story=1; contains()
        // is used because other fields surround them.
        assertTrue(this.posted.get(0).contains("fid=5&kw=bar&can_no_forum=0&tid=100&content=thanks&is_story=1"));
    }

    @Test
    public void aReplyToACommentAnswersItsAuthorOnce() throws Exception {
        StoryCommentActivity activity = openTakingReplies();
        ListView list = list(activity);
        // The first comment row sits right after the header rows, so its position equals the
        // header count.
        int row = list.getHeaderViewsCount();
        // Clicking a comment makes it the reply target, which is why the hint names its author
        // "bob".
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        EditText input = (EditText) activity.getEditor().getEditorBar().getChildAt(0);
        assertEquals(activity.getString(R.string.reply_user, "bob"), input.getHint().toString());
        input.setText("thanks");
        activity.getEditor().getEditorBar().getChildAt(1).performClick();
        LoopbackServer.await(() -> comments(activity) == 3);
        // The reply to bob's comment carries his user id, 8.
        assertTrue(this.posted.get(0).contains("content=thanks&is_story=1&reply_uid=8"));

        // Tapping the reply text again clears the comment target, so the second reply must not
        // carry reply_uid.
        activity.findViewById(R.id.editor_tool_reply_text).performClick();
        input.setText("more");
        activity.getEditor().getEditorBar().getChildAt(1).performClick();
        LoopbackServer.await(() -> this.posted.size() == 2);
        assertFalse(this.posted.get(1).contains("reply_uid"));
    }

    @Test
    public void anOwnCommentCanBeDeleted() throws Exception {
        LoopbackServer.HTTP.put("c/c/bawu/delthread", body -> "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8));
        StoryCommentActivity activity = open();
        ListView list = list(activity);
        // Because the viewer is the comment's author, that row's manage button offers delete.
        TextView manage = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.manage_btn);
        assertEquals(activity.getString(R.string.delete), manage.getText().toString());
        manage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Runs the work queued by the confirmation before waiting for the delete request to shrink
        // the list to one comment.
        ShadowLooper.idleMainLooper();
        LoopbackServer.await(() -> comments(activity) == 1);
    }
}
