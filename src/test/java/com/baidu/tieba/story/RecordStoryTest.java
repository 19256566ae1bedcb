/*
 * Runs the story recorder on a simulated back camera and checks what one press on the record
 * button does. setUp grants the camera and audio permissions and registers a back-facing camera.
 * It opens the activity, hands the preview a surface so the camera opens, and feeds one frame
 * through the camera's preview callback. press() sends a down event, advances the main looper by
 * the hold time, then sends an up event. A short tap takes a photo and opens the preview screen
 * with the photo's path and the forum id. A one-second hold counts as a recording that is too
 * short, so it only shows a toast.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.baidu.tbadk.core.atomData.RecordStoryActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.StoryPreviewActivity;
import com.baidu.tieba.story.record.RecordStoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** The recorder takes a photo with the camera and opens the preview on it. */
@RunWith(RobolectricTestRunner.class)
public class RecordStoryTest {
    /**
     * Holds the recorder opened in setUp, which already has a live camera and a first frame.
     */
    private RecordStoryActivity activity;

    @Before
    public void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers the camera as id 0, so camera lookups by facing find a back camera to open.
        ShadowCamera.addCameraInfo(0, back);
        this.activity = StoryTestSupport.open(new RecordStoryActivityConfig(RuntimeEnvironment.getApplication(), 2, 5L, "bar"),
                RecordStoryActivity.class);
        // The camera opens once the preview's surface is there, and sends its frames.
        TextureView preview = StoryTestSupport.find(this.activity.getWindow().getDecorView(), TextureView.class);
        // Invoking the listener by hand stands in for the view becoming ready; without it the
        // camera is never opened.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        // Reflection reaches the camera that the presenter's controller opened, so the shadow can
        // deliver a frame to the callback it registered.
        Object presenter = ReflectionHelpers.getField(this.activity, "presenter");
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(presenter, "cameraController"), "mCamera");
        // The buffer is one 4:2:0 preview frame at the 640x480 surface size: 640*480*3/2 = 460800
        // bytes.
        Shadows.shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    /**
     * Advances the main looper between down and up so timers posted on press, such as the
     * recording clock, fire as though the button were held for heldMs.
     */
    private void press(View button, long heldMs) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(heldMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + heldMs, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aTapTakesAPhotoAndOpensThePreview() throws Exception {
        // A 100 ms press is short enough to count as a tap, which takes a photo rather than
        // starting a recording.
        press(this.activity.findViewById(R.id.record_button), 100);
        Intent[] started = new Intent[1];
        // Polls the next started intent and keeps it in the array, because the start happens only
        // after the photo is saved.
        LoopbackServer.await(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(StoryPreviewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(0, started[0].getIntExtra("KEY_MEDIA_TYPE", -1));
        assertTrue(started[0].getStringExtra("KEY_MEDIA_PATH").endsWith("tieba_story_origin.jpg"));
        // The forum id 5 comes from the recorder's config and is passed through to the preview.
        assertEquals(5L, started[0].getLongExtra("forum_id", 0));
    }

    @Test
    public void aRecordingShorterThanTwoSecondsOpensNothing() {
        // A 1000 ms hold starts a recording but ends it under the minimum, so the recorder shows a
        // toast and starts nothing.
        press(this.activity.findViewById(R.id.record_button), 1000);
        assertEquals(this.activity.getString(R.string.record_time_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
