/*
 * Robolectric tests that open StoryPreviewActivity with a picture or a video and drive its
 * buttons. The sticker reply comes from a LoopbackServer socket handler. setUp installs that
 * handler and a net listener that sets stickersArrived once the reply is delivered, and tearDown
 * removes the listener from the shared MessageManager singleton. Each test builds a
 * StoryPreviewActivityConfig, clicks through the screen, and then uses nextService to read the
 * Intent of the service the activity started and check its extras. The order matters: the grid is
 * only opened after the stickers have arrived, and the service is only polled after a post or save
 * click.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.core.atomData.StoryPreviewActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.StoryPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import tbclient.GetSticker.DataRes;
import tbclient.GetSticker.GetStickerResIdl;

/** The preview loads the server's stickers and posts the story to the compose service. */
@RunWith(RobolectricTestRunner.class)
public class StoryPreviewTest {
    /**
     * Written from the listener callback and polled through LoopbackServer.await. JUnit creates a
     * fresh test instance for each method, so it starts false in every test.
     */
    private boolean stickersArrived;
    /**
     * Uses the same socket command that the handler in setUp answers, so onMessage fires only when
     * the sticker reply comes back.
     */
    private final NetMessageListener stickerListener = new NetMessageListener(1003341, 309475) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            stickersArrived = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // The handler ignores the request body and always returns two URLs. That is where the
        // count of 2 asserted on the sticker grid adapter comes from.
        LoopbackServer.SOCKET.put(309475, body -> {
            DataRes.Builder data = new DataRes.Builder();
            data.pic_info = Arrays.asList("http://127.0.0.1/s1.png", "http://127.0.0.1/s2.png");
            GetStickerResIdl.Builder res = new GetStickerResIdl.Builder();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // MessageManager is a singleton, so without the unregister in tearDown, listeners from
        // earlier test instances would keep piling up.
        MessageManager.getInstance().registerListener(this.stickerListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(this.stickerListener);
    }

    /**
     * The tests pass 0 for a picture and 1 for a video. Forum id 5 is checked again in the posted
     * Intent's extras.
     */
    private static StoryPreviewActivity open(int type, File media) {
        StoryPreviewActivityConfig config = new StoryPreviewActivityConfig(RuntimeEnvironment.getApplication(), 1);
        config.setMediaType(type);
        config.setMediaPath(media.getPath());
        config.setForumId(5L);
        config.setForumName("bar");
        return StoryTestSupport.open(config, StoryPreviewActivity.class);
    }

    /**
     * getNextStartedService consumes entries, so successive calls return services in the order
     * they were started. The one-element array lets the lambda hand back what it read.
     */
    private static Intent nextService() throws InterruptedException {
        Intent[] started = new Intent[1];
        LoopbackServer.await(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        return started[0];
    }

    @Test
    public void thePictureStoryShowsTheStickersAndIsPosted() throws Exception {
        // The file is a real 8x8 JPEG rather than empty bytes, so the activity gets decodable
        // picture data.
        File picture = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        StoryPreviewActivity activity = open(0, picture);
        // Waiting here ensures the grid is filled before it is opened. Opening it earlier could
        // show no stickers.
        LoopbackServer.await(() -> this.stickersArrived);
        activity.findViewById(R.id.stickers_button).performClick();
        assertEquals(2, ((GridView) activity.findViewById(R.id.sticker_gridview)).getAdapter().getCount());
        // Back is pressed while the sticker grid is open. The test then expects the same activity
        // to accept the post click and report RESULT_OK.
        activity.onBackPressed();

        activity.findViewById(R.id.post_button).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent job = nextService();
        // The 0 here matches the media type that open was given. The -1 default means a missing
        // extra fails the check.
        assertEquals(0, job.getIntExtra("key_input_type", -1));
        assertTrue(job.getBooleanExtra("key_need_publish", false));
        assertEquals(5L, job.getLongExtra("key_forum_id", 0));
        // The test only needs the picture path to name an existing file, not the original temp
        // file.
        assertTrue(new File(job.getStringExtra("key_input_picture_path")).exists());
    }

    @Test
    public void savingAMutedVideoWithoutStickersComposesACopy() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // These three bytes act as a marker, compared byte-for-byte against the composed copy.
        Files.write(video.toPath(), new byte[]{4, 5, 6});
        StoryPreviewActivity activity = open(1, video);
        // One click on voice is expected to turn mute on, which shows up below as key_need_mute
        // true.
        activity.findViewById(R.id.voice_button).performClick();
        activity.findViewById(R.id.save_button).performClick();
        Intent job = nextService();
        assertTrue(job.getBooleanExtra("key_need_mute", false));
        String copy = job.getStringExtra("key_input_video_path");
        // The service must get a copy at a different path whose bytes are identical to the source.
        assertNotEquals(video.getPath(), copy);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(new File(copy).toPath()));
    }

    @Test
    public void aVideoMutedBeforeLeavingIsSavedWithItsSoundOnReturn() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{4, 5, 6});
        StoryPreviewActivityConfig config = new StoryPreviewActivityConfig(RuntimeEnvironment.getApplication(), 1);
        config.setMediaType(1);
        config.setMediaPath(video.getPath());
        // The config is built inline instead of through open so the ActivityController is kept and
        // the lifecycle can be driven by hand.
        ActivityController<StoryPreviewActivity> screen = Robolectric.buildActivity(StoryPreviewActivity.class,
                StoryTestSupport.send(config, StoryPreviewActivity.class)).setup();
        StoryPreviewActivity activity = screen.get();
        activity.findViewById(R.id.voice_button).performClick();
        // After pause and resume the voice button is expected to be deselected. The true default
        // at the end means a missing key_need_mute extra would fail, so only an explicit false
        // passes.
        screen.pause().resume();
        assertFalse(activity.findViewById(R.id.voice_button).isSelected());
        activity.findViewById(R.id.save_button).performClick();
        assertFalse(nextService().getBooleanExtra("key_need_mute", true));
    }
}
