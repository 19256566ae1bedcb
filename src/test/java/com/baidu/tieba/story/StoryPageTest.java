/*
 * Tests the story viewer against two socket routes and two HTTP routes. Command 309472 answers
 * with one story per requested user, holding `segments` picture segments. Command 309473 answers
 * with two replies by bob for the replies ticker. The picture and the like request are served over
 * HTTP. The tests cover playback, advancing to the next segment, liking and opening comments,
 * paging to a second user, closing on an empty user list, and the broadcast sent when the viewer
 * deletes their own last story.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.atomData.StoryPageActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.story.comment.StoryCommentActivity;
import com.baidu.tieba.story.display.StoryPageActivity;
import com.baidu.tieba.story.display.bottomsend.LikeView;
import com.baidu.tieba.story.display.frontView.view.AutoScrollLinearLayout;
import com.baidu.tieba.story.display.view.StoryItemView;
import com.squareup.wire.Wire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.StoryReply.StoryReplyInfo;
import tbclient.StoryReply.StoryReplyResIdl;
import tbclient.Storypage.DataRes;
import tbclient.Storypage.Story;
import tbclient.Storypage.StorypageReqIdl;
import tbclient.Storypage.StorypageResIdl;
import tbclient.User;

/** The viewer loads a user's stories and plays them, with the replies ticker and likes. */
@RunWith(RobolectricTestRunner.class)
public class StoryPageTest {
    /**
     * Collects raw like request bodies in send order.
     */
    private final List<String> agrees = new ArrayList<>();
    /**
     * Sets how many picture segments each served story holds. Tests change it before opening the
     * viewer, because the handler reads it on every request.
     */
    private int segments = 2;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        User amy = StoryTestSupport.user(7, "amy");
        LoopbackServer.SOCKET.put(309472, body -> {
            // Reads the first requested user id from the parsed request: 7 gets amy and any other
            // id gets a user named "bo".
            long uid = new Wire().parseFrom(body, StorypageReqIdl.class).data.story_user_ids.get(0);
            User user = uid == 7 ? amy : StoryTestSupport.user(uid, "bo");
            Story.Builder story = new Story.Builder();
            story.story_user_type = 0;
            story.story_user = user;
            story.story_list = new ArrayList<>();
            for (int i = 0; i < this.segments; i++) {
                // Segment thread ids run 100, 101, and so on, each pointing at the picture route
                // on the same server.
                story.story_list.add(StoryTestSupport.pictureThread(100 + i, user, TbConfig.SERVER_ADDRESS + "story/pic.png"));
            }
            DataRes.Builder data = new DataRes.Builder();
            data.story = Arrays.asList(story.build(false));
            StorypageResIdl.Builder res = new StorypageResIdl.Builder();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LoopbackServer.SOCKET.put(309473, body -> {
            // Always returns the same two replies by bob, "nice" then "wow", whichever story is
            // asked for.
            List<StoryReplyInfo> replies = new ArrayList<>();
            for (String text : new String[]{"nice", "wow"}) {
                StoryReplyInfo.Builder reply = new StoryReplyInfo.Builder();
                reply.content_text = text;
                reply.author = StoryTestSupport.user(8, "bob");
                replies.add(reply.build(false));
            }
            tbclient.StoryReply.DataRes.Builder data = new tbclient.StoryReply.DataRes.Builder();
            data.story_reply_list = replies;
            StoryReplyResIdl.Builder res = new StoryReplyResIdl.Builder();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LoopbackServer.HTTP.put("story/pic.png", body -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Serves a real 4x4 PNG so the image loader can decode the segment picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            return png.toByteArray();
        });
        LoopbackServer.HTTP.put("c/c/agree/opAgree", body -> {
            this.agrees.add(new String(body, StandardCharsets.UTF_8));
            // An empty body is enough here; the test only checks what was sent.
            return new byte[0];
        });
    }

    private static StoryPageActivity open(ArrayList<MetaData> users) {
        return StoryTestSupport.open(new StoryPageActivityConfig(RuntimeEnvironment.getApplication(), users, 0, 5L, 100L, "FrsActivity"),
                StoryPageActivity.class);
    }

    private static ArrayList<MetaData> users(String... ids) {
        ArrayList<MetaData> users = new ArrayList<>();
        for (String id : ids) {
            MetaData user = new MetaData();
            user.setUserId(id);
            users.add(user);
        }
        return users;
    }

    /**
     * Returns "" when no item or name view is there yet, so awaits can poll it before the page has
     * loaded.
     */
    private static String shownUser(StoryPageActivity activity) {
        StoryItemView item = activity.getStoryPageView().getCurrentStoryItem();
        TextView name = item == null ? null : item.findViewById(R.id.user_name);
        return name == null ? "" : name.getText().toString();
    }

    @Test
    public void theUsersStoryPlaysWithItsRepliesAndCanBeLikedAndCommented() throws Exception {
        StoryPageActivity activity = open(users("7"));
        // Waits for both the item and its first segment, because the page and its content load
        // separately.
        StoryTestSupport.await(() -> activity.getStoryPageView().getCurrentStoryItem() != null
                && activity.getStoryPageView().getCurrentStoryItem().getCurrentStorySegment() != null);
        StoryItemView item = activity.getStoryPageView().getCurrentStoryItem();
        assertEquals("amy", ((TextView) item.findViewById(R.id.user_name)).getText().toString());
        LinearLayout replies = StoryTestSupport.find(item, AutoScrollLinearLayout.class).getLinearLayout();
        StoryTestSupport.await(() -> replies.getChildCount() == 2);
        // A ticker row reads as author name, colon, space, text.
        assertEquals("bob: nice", ((TextView) replies.getChildAt(0)).getText().toString());

        // A picture shows for three seconds, then the next segment plays.
        StoryTestSupport.await(() -> "101".equals(item.getCurrentStorySegment().getTid()));

        ((ViewGroup) StoryTestSupport.find(item, LikeView.class)).getChildAt(0).performClick();
        LoopbackServer.await(() -> !this.agrees.isEmpty());
        // Liking while the second segment plays sends that segment's thread id, 101, with op_type
        // 0.
        assertTrue(this.agrees.get(0).contains("post_id=1010&thread_id=101&op_type=0"));

        // Tapping a ticker reply opens the comment screen for the segment now playing, 101.
        replies.getChildAt(0).performClick();
        assertEquals("101", StoryTestSupport.next(StoryCommentActivity.class).getStringExtra("thread_id"));
    }

    @Test
    public void eachPageShowsItsOwnUser() throws Exception {
        // Three segments keep the first user's story on screen long enough to check the name
        // before paging.
        this.segments = 3;
        StoryPageActivity activity = open(users("7", "8"));
        StoryTestSupport.await(() -> !shownUser(activity).isEmpty());
        assertEquals("amy", shownUser(activity));
        // Moves the pager to the second user, whose story is requested separately and served as
        // "bo".
        activity.getStoryPageView().showNextPage();
        StoryTestSupport.await(() -> activity.getStoryPageView().getViewPager().getCurrentItem() == 1);
        StoryTestSupport.await(() -> "bo".equals(shownUser(activity)));
        // The page's user id is 8, the second id passed in.
        assertEquals(8, activity.getStoryPageView().getCurrentStoryItem().getUserId());
    }

    @Test
    public void aViewerWithoutUsersCloses() {
        // With no users, the viewer finishes during its launch.
        assertTrue(open(new ArrayList<>()).isFinishing());
    }

    @Test
    public void deletingTheOwnLastStoryTellsThePagesTheUserIsGone() throws Exception {
        // A single segment means deleting it removes the user's last story.
        this.segments = 1;
        // Makes the viewer user 7, the owner of the served story, so the delete option is offered.
        System.setProperty("tieba.uid", "7");
        List<Object> gone = new ArrayList<>();
        CustomMessageListener listener = new CustomMessageListener(2921055) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                gone.add(message.getData());
            }
        };
        MessageManager.getInstance().registerListener(listener);
        LoopbackServer.HTTP.put("c/c/bawu/delthread", body -> "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8));
        try {
            StoryPageActivity activity = open(users("7"));
            StoryTestSupport.await(() -> activity.getStoryPageView().getCurrentStoryItem() != null
                    && activity.getStoryPageView().getCurrentStoryItem().getCurrentStorySegment() != null);
            // Opens the more menu, picks delete, runs the looper so the confirmation dialog
            // appears, then confirms.
            activity.getStoryPageView().getCurrentStoryItem().findViewById(R.id.more_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.item_delete).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            LoopbackServer.await(() -> !gone.isEmpty());
            // The broadcast carries the deleted user's id as a long, 7.
            assertEquals(7L, gone.get(0));
        } finally {
            // Runs even when an assertion fails, so the listener and the user id do not leak into
            // other tests.
            MessageManager.getInstance().unRegisterListener(listener);
            System.clearProperty("tieba.uid");
        }
    }
}
