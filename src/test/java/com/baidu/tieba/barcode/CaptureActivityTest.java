/*
 * Tests the QR scanner, which opens a code read from an album picture or a camera preview frame as
 * a link, shows it as text in a dialog, or reports that no code was found. open starts
 * CaptureActivity through the message framework and discards the for-result start the activity
 * makes on launch. pick draws a QR image into a PNG file and returns it as the album result. It
 * then runs TiebaPrepareImageService by hand with the intent the activity started. Native graphics
 * mode gives the bitmaps real pixels, so the encoded image can be decoded back.
 */
package com.baidu.tieba.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.service.TiebaPrepareImageService;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.barcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The scanner reads a QR code from a picture picked in the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    /**
     * The application is both the context for IntentConfig and the place where started activities
     * and services are queued.
     */
    private final TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();

    private CaptureActivity open() {
        // The plain IntentConfig sent under 2902030 is expected to start CaptureActivity, whose
        // intent is then taken from the application's queue.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2902030, new IntentConfig(this.app)));
        Intent intent = Shadows.shadowOf(this.app).getNextStartedActivity();
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Removing this start now means later checks see only what the album click launched, which
        // the null check in the storage test relies on.
        Shadows.shadowOf(activity).getNextStartedActivityForResult(); // the start itself
        return activity;
    }

    private void clickAlbum(CaptureActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The album entry is found by its text inside the navigation bar, and the first match is
        // clicked.
        activity.findViewById(R.id.view_navigation_bar).findViewsWithText(found, activity.getString(R.string.album), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Picks a 1080x1920 screenshot holding a QR code of the text (none for null) and lets the
     * prepare service run.
     */
    private void pick(CaptureActivity activity, String text) throws Exception {
        clickAlbum(activity);
        ShadowActivity.IntentForResult album = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The album must be launched for result with request code 12002, and the result is
        // returned against that same intent.
        assertEquals(12002, album.requestCode);
        int size = 400;
        // With null text the 400x400 matrix stays entirely unset, so the picture is plain white
        // and holds no code.
        BitMatrix matrix = text == null ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The offsets center the code: (1080 - 400) / 2 = 340 across and (1920 - 400) / 2
                // = 760 down.
                bitmap.setPixel(340 + x, 760 + y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picked picture.
        Shadows.shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent service = Shadows.shadowOf(this.app).getNextStartedService();
        // Robolectric does not run started services on its own, so the test builds the service
        // from the intent and calls startCommand once, with flags 0 and start id 1.
        Robolectric.buildService(TiebaPrepareImageService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void qrLinkFromTheAlbumOpens() throws Exception {
        // Picking from the album needs mounted storage, as the third test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CaptureActivity activity = open();
        pick(activity, "https://example.org/p/1");
        // Reading a link finishes the scanner and leaves a view intent for the URL.
        LoopbackServer.await(activity::isFinishing);
        Intent browser = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/p/1", browser.getDataString());
    }

    @Test
    public void cameraFrameWithAQrCodeIsRead() throws Exception {
        CaptureActivity activity = open();
        // Calling surfaceCreated with the preview's holder opens the camera. The test then reads
        // that camera from CameraManager's private camera field by reflection.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square as high as the preview, placed at the left edge of the frame.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/p/2", BarcodeFormat.QR_CODE, size.height, size.height);
        // Sized as a YUV 4:2:0 frame: width * height luma bytes followed by half as many chroma
        // bytes. Everything is filled with 128 first, so the chroma stays neutral.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is written. A set module becomes 0 and everything else,
                // including the area to the right of the square, becomes 255, stored through the
                // byte cast.
                frame[y * size.width + x] = x < size.height && matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the preview callback as if the camera had produced it.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        LoopbackServer.await(activity::isFinishing);
        assertEquals("https://example.org/p/2", Shadows.shadowOf(this.app).getNextStartedActivity().getDataString());
    }

    @Test
    public void textIsShownNoCodeSaysSoAndTheAlbumNeedsStorage() throws Exception {
        // With storage removed, the album click must start nothing and show the storage toast
        // instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CaptureActivity activity = open();
        clickAlbum(activity);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.voice_error_sdcard), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick(activity, "hello scanner");
        LoopbackServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Plain text is not opened; it must appear as the dialog's message.
        assertEquals("hello scanner", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing the positive button returns to scanning, with the viewfinder visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewfinder_view).getVisibility());

        pick(activity, null);
        // A new dialog, not the earlier one, must say that no code was found, with the progress
        // view hidden and the scanner still open.
        LoopbackServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.scan_no_result), message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
