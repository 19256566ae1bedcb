/*
 * Drives the share-to-forum screen from launch to post against loopback routes. The screen is
 * opened through the message bus: open() captures the intent it starts and builds the activity
 * from it. On load, the screen asks for the forum's post prefixes and shows a spinner when there
 * are any. Sending posts the forum name, the chosen prefix glued onto the title, and the text and
 * link joined by a newline, then the screen closes. A failed prefix request hides the spinner and
 * removes the loading view while keeping the screen open.
 */
package com.baidu.tieba.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.WriteShareActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.sharewrite.WriteShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Shared content is posted to a forum, with the forum's post prefix before the title. */
@RunWith(RobolectricTestRunner.class)
public class WriteShareActivityTest {
    /**
     * Sends the launch message and then builds the activity from the intent it started, so both
     * tests exercise the real routing from config to screen.
     */
    private WriteShareActivity open() throws Exception {
        LoopbackServer.start();
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new WriteShareActivityConfig(
                RuntimeEnvironment.getApplication(), "testbar", "Hello", "Look at this", "https://example.org/a")));
        return Robolectric.buildActivity(WriteShareActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePostGoesOutWithTheChosenPrefixAndTheLink() throws Exception {
        // Answers only when the body is exactly "fname=testbar", which also checks that the forum
        // name from the config is what gets sent.
        LoopbackServer.HTTP.put("c/f/forum/getprefix", body -> new String(body, StandardCharsets.UTF_8).equals("fname=testbar")
                ? "{\"error_code\":0,\"has_postpre\":1,\"post_prefix\":{\"prefixs\":[\"[News]\",\"[Ask]\"]}}".getBytes(StandardCharsets.UTF_8) : null);
        String[] sent = new String[1];
        LoopbackServer.HTTP.put("c/c/thread/add", body -> {
            // Stores the URL-decoded body so the assertion can compare readable text rather than
            // percent-escapes.
            sent[0] = URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            return "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
        });
        WriteShareActivity activity = open();
        Spinner prefixes = activity.findViewById(R.id.write_share_prefix);
        // The spinner becomes visible only after the prefixes arrive, so waiting on it also waits
        // for the request.
        LoopbackServer.await(() -> prefixes.getVisibility() == View.VISIBLE);
        // Index 1 is "[Ask]", which is why the expected title is "[Ask]Hello" with no space
        // between the two parts.
        prefixes.setSelection(1);
        ArrayList<View> send = new ArrayList<>();
        // Finds the send control by its visible string rather than by an id.
        activity.getWindow().getDecorView().findViewsWithText(send, activity.getString(R.string.write_share_send), View.FIND_VIEWS_WITH_TEXT);
        send.get(0).performClick();
        // The screen finishes only after the post succeeds, so this wait also covers the
        // thread/add round trip.
        LoopbackServer.await(activity::isFinishing);
        assertEquals("kw=testbar&title=[Ask]Hello&content=Look at this\nhttps://example.org/a", sent[0]);
    }

    @Test
    public void aFailedPrefixRequestEndsTheWaitWithoutPrefixes() throws Exception {
        // A non-zero error code is taken as a failed prefix request.
        LoopbackServer.HTTP.put("c/f/forum/getprefix", body -> "{\"error_code\":110}".getBytes(StandardCharsets.UTF_8));
        WriteShareActivity activity = open();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // While loading, a ProgressBar sits as the last child of the content view. The wait ends
        // once that child is something else.
        LoopbackServer.await(() -> !(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar));
        assertEquals(View.GONE, activity.findViewById(R.id.write_share_prefix).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
