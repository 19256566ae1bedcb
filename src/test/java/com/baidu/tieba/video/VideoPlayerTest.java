/*
 * Robolectric tests of the video player and the video editor tools. open sends a
 * XiaoyingPlayerConfig on 2002001, takes the activity Intent that was started, and builds
 * VideoPlayerActivity from it. Completion and errors are simulated by calling the listeners the
 * activity set on the shadowed VideoView. The editor tools come from runTask on 2001349 and
 * 2001350. The switch test swaps the registered switch class and restores it in finally, so later
 * tests still see the tools.
 */
package com.baidu.tieba.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.switches.SwitchManager;
import com.baidu.tbadk.core.atomData.XiaoyingPlayerConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.video.player.VideoPlayerActivity;
import com.baidu.tieba.xiaoying.editor.XiaoyingEditorTool;
import com.baidu.tieba.xiaoying.editor.XiaoyingWriteSwitchStatic;
import com.baidu.tieba.xiaoying.editor.XiaoyingWriteTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The video player, the video editor's tools (2001349/2001350). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The target class is checked before building, so a wrong launch fails here with a clear
     * assertion.
     */
    private VideoPlayerActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001,
                new XiaoyingPlayerConfig(app, "http://127.0.0.1/v.mp4", 1280, 720, null)));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoPlaysAndOffersAReplayAtTheEnd() {
        VideoPlayerActivity activity = open();
        VideoView video = activity.findViewById(R.id.video_player_video_view);
        assertEquals("http://127.0.0.1/v.mp4", Shadows.shadowOf(video).getVideoURIString());
        assertNotNull(activity.findViewById(R.id.video_player_loading_text));
        // The completion listener is called directly with no real player. The test expects a
        // replay layout to show up.
        Shadows.shadowOf(video).getOnCompletionListener().onCompletion(null);
        View replay = activity.findViewById(R.id.video_reply_lay);
        replay.performClick();
        // A replay click is expected to remove the replay layout from the view tree and bring back
        // the loading text.
        assertNull(activity.findViewById(R.id.video_reply_lay));
        assertNotNull(activity.findViewById(R.id.video_player_loading_text));
    }

    @Test
    public void aPlayErrorAsksAndConfirmingCloses() {
        VideoPlayerActivity activity = open();
        VideoView video = activity.findViewById(R.id.video_player_video_view);
        // The error listener is called with no player. The main looper is then idled so that
        // anything the activity posted, such as the confirmation dialog, gets run.
        Shadows.shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        ShadowLooper.idleMainLooper();
        // Clicking yes and idling again lets the activity run its close, which is checked through
        // isFinishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theEditorToolsComeWhileTheirSwitchIsOn() {
        Context app = RuntimeEnvironment.getApplication();
        CustomResponsedMessage<?> write = MessageManager.getInstance().runTask(2001349, Object.class, app);
        assertTrue(write.getData() instanceof XiaoyingWriteTool);
        assertTrue(MessageManager.getInstance().runTask(2001350, Object.class, app).getData() instanceof XiaoyingEditorTool);
        // A subclass whose switch type is 0 replaces the registered switch. With it, runTask on
        // 2001349 is expected to return no response at all.
        SwitchManager.getInstance().registerSwitch(SwitchedOff.class);
        try {
            assertNull(MessageManager.getInstance().runTask(2001349, Object.class, app));
        } finally {
            // Restored in finally so that a failed assertion does not leave the switch off for
            // other tests in the same process.
            SwitchManager.getInstance().registerSwitch(XiaoyingWriteSwitchStatic.class);
        }
    }

    /** The editor's switch as the server turns it off. */
    public static class SwitchedOff extends XiaoyingWriteSwitchStatic {
        /**
         * Overriding only the type is enough to flip the switch. The rest of the behavior comes
         * from XiaoyingWriteSwitchStatic.
         */
        @Override
        protected int getSwitchType() {
            return 0;
        }
    }
}
