/*
 * Opens PostSearchActivity the way the app launches it: a CustomMessage with command 2002001 and a
 * PostSearchActivityConfig for forum "testbar" starts the activity, and the started intent is
 * taken from the shadow application and built by Robolectric. Typing into the input and clicking
 * the button sends a form body to "c/s/searchpost" on LoopbackServer, and the routes check or
 * record its word, kw, pn and rn fields. Results are read from the result list's adapter. The
 * keyword history is checked by opening a second instance of the activity.
 */
package com.baidu.tieba.postsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PostSearchActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Post search in a forum against the loopback server, and its keyword history. */
@RunWith(RobolectricTestRunner.class)
public class PostSearchTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // The application is needed both to build the config and to read its queue of started
        // activities.
        this.app = RuntimeEnvironment.getApplication();
    }

    /**
     * The config message must already have started an activity when getNextStartedActivity is
     * read. Each call takes one intent off that queue, so every open builds a fresh instance.
     */
    private PostSearchActivity open() {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new PostSearchActivityConfig(this.app, "testbar")));
        return Robolectric.buildActivity(PostSearchActivity.class, Shadows.shadowOf(this.app).getNextStartedActivity()).setup().get();
    }

    private void search(PostSearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.post_search_input)).setText(keyword);
        activity.findViewById(R.id.post_search_button).performClick();
    }

    @Test
    public void searchShowsTheServersPostsAndTheKeywordStaysInTheHistory() throws Exception {
        // Only the exact first-page body (word hello, forum testbar, pn 1, rn 20) gets the two
        // posts; any other body gets null.
        LoopbackServer.HTTP.put("c/s/searchpost", body -> new String(body, StandardCharsets.UTF_8).equals("word=hello&kw=testbar&pn=1&rn=20")
                ? ("{\"error_code\":0,\"post_list\":[{\"tid\":1,\"title\":\"Hello there\",\"content\":\"first\",\"time\":1500000000,"
                + "\"author\":{\"name\":\"amy\"}},{\"tid\":2,\"title\":\"Re: hello\",\"content\":\"second\",\"time\":1500000100}],"
                + "\"page\":{\"has_more\":0}}").getBytes(StandardCharsets.UTF_8) : null);
        PostSearchActivity activity = open();
        search(activity, "hello");
        ListView results = activity.findViewById(R.id.post_search_result_list);
        // Both posts from the reply, tid 1 and tid 2, reach the adapter.
        LoopbackServer.await(() -> results.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.post_search_progress).getVisibility());

        // A second instance shows the earlier keyword as the first history entry.
        PostSearchActivity again = open();
        ListView history = again.findViewById(R.id.post_search_history_list);
        LoopbackServer.await(() -> history.getAdapter().getCount() > 0);
        assertEquals("hello", history.getAdapter().getItem(0));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        LoopbackServer.HTTP.put("c/s/searchpost", body -> {
            asked.add(new String(body, StandardCharsets.UTF_8));
            // Requests are counted as they arrive. Request 1 gets post tid 1 with has_more 1.
            // Request 2, the automatic next page, gets null. Request 3 gets post tid 3.
            return asked.size() == 2 ? null : ("{\"error_code\":0,\"post_list\":[{\"tid\":" + asked.size() + ",\"title\":\"Hello\","
                    + "\"content\":\"x\",\"time\":1500000000}],\"page\":{\"has_more\":1}}").getBytes(StandardCharsets.UTF_8);
        });
        PostSearchActivity activity = open();
        search(activity, "hello");
        ListView results = activity.findViewById(R.id.post_search_result_list);
        // The short first page asks for the next one itself; that request fails.
        LoopbackServer.await(() -> results.getAdapter().getCount() == 1 && ShadowToast.showedToast(activity.getString(R.string.neterror)));
        // The retry must ask again for page 2, because the failed request did not move the page
        // forward.
        activity.getSearchModel().requestMore();
        LoopbackServer.await(() -> results.getAdapter().getCount() == 2);
        // The third request (index 2) still asks for pn=2, and the list grows from 1 to 2 posts.
        assertEquals("word=hello&kw=testbar&pn=2&rn=20", asked.get(2));
    }

    @Test
    public void aSearchWithoutPostsShowsTheNoResultView() throws Exception {
        // A successful reply with an empty post_list, which is not the same as a failed request.
        LoopbackServer.HTTP.put("c/s/searchpost", body -> "{\"error_code\":0,\"post_list\":[]}".getBytes(StandardCharsets.UTF_8));
        PostSearchActivity activity = open();
        search(activity, "nothing");
        // A hidden progress view is the sign that the reply has been handled.
        LoopbackServer.await(() -> activity.findViewById(R.id.post_search_progress).getVisibility() == View.GONE);
        ArrayList<View> noResult = new ArrayList<>();
        // The view is found by its text anywhere in the window, and isShown then requires it and
        // all its ancestors to be visible.
        activity.getWindow().getDecorView().findViewsWithText(noResult, activity.getString(R.string.post_search_no_result),
                View.FIND_VIEWS_WITH_TEXT);
        assertTrue(noResult.get(0).isShown());
    }
}
