/*
 * Runs the scan loop between the main thread and a private decode thread. The constructor sets the
 * reader's hints, starts that thread and the preview, and asks for one frame. Each frame is
 * decoded on the decode thread, which posts decode_failed or decode_succeeded back here. A failure
 * requests the next single frame, so frames are taken one at a time. A success stops the loop and
 * gives the result, thumbnail and scale to the activity, and restart_preview starts the loop
 * again. stopDecoding ends both the preview and the thread.
 */
package com.baidu.tieba.barcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.barcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the camera scan: starts the preview, decodes one frame after another on a thread of its
 * own until a code is read, then hands it to the activity (decode_succeeded). Without formats it
 * reads QR codes.
 */
public final class CaptureActivityHandler extends Handler {
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String SCALE = "barcode_scaled_factor";
    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    /**
     * After the constructor sets its hints, the reader is used only on the decode thread, so
     * decodes run one after another.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The hints are copied into a new EnumMap, so adding formats and a charset leaves the
        // caller's map unchanged.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        this.reader.setHints(hints);
        this.decodeThread.start();
        // The thread is started first, because getLooper only yields a looper for a running
        // thread. The decode callback then runs on that looper.
        this.decodeHandler = new Handler(this.decodeThread.getLooper(), this::decode);
        // The preview must run before the first request, because requestPreviewFrame does nothing
        // while the camera is not previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ResourceIds.id.decode_succeeded) {
            // peekData is null when no bundle was set. The picture then falls back to null and the
            // scale to 1.
            Bundle bundle = message.peekData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
            float scale = bundle == null ? 1.0f : bundle.getFloat(SCALE, 1.0f);
            this.activity.onResultFound((Result) message.obj, barcode, scale);
        } else if (message.what == ResourceIds.id.decode_failed) {
            // The preview callback is one-shot, so it must be set again for every new frame.
            this.cameraManager.requestPreviewFrame(this.decodeHandler, ResourceIds.id.decode);
        } else if (message.what == ResourceIds.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        this.cameraManager.requestPreviewFrame(this.decodeHandler, ResourceIds.id.decode);
        this.activity.resetViewfinder();
    }

    /** On the decode thread: reads one frame; a found code comes with a small picture of the frame. */
    private boolean decode(Message message) {
        // Returning false passes any other message on to the decode handler's own handleMessage.
        if (message.what != ResourceIds.id.decode) {
            return false;
        }
        int width = message.arg1;
        int height = message.arg2;
        // The crop is the whole frame: left 0, top 0, full width and height, and no horizontal
        // flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame, found or not, so no state from
            // decodeWithState carries into the next frame.
            this.reader.reset();
        }
        if (result == null) {
            // Posted to this handler, so the request for the next frame runs on the main thread.
            sendEmptyMessage(ResourceIds.id.decode_failed);
            return true;
        }
        Message found = obtainMessage(ResourceIds.id.decode_succeeded, result);
        int thumbWidth = source.getThumbnailWidth();
        int thumbHeight = source.getThumbnailHeight();
        Bitmap barcode = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
        barcode.setPixels(source.renderThumbnail(), 0, thumbWidth, 0, 0, thumbWidth, thumbHeight);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BARCODE_BITMAP, barcode);
        // This is the thumbnail's size against the frame. For example, a 1280-wide frame with a
        // 640-wide thumbnail gives 0.5.
        bundle.putFloat(SCALE, (float) thumbWidth / width);
        found.setData(bundle);
        found.sendToTarget();
        return true;
    }

    /** Stops the preview and the decode thread; replies still queued are dropped. */
    public void stopDecoding() {
        this.cameraManager.stopPreview();
        // quit stops the decode looper. The removes below drop replies already queued on the main
        // thread.
        this.decodeThread.quit();
        removeMessages(ResourceIds.id.decode_succeeded);
        removeMessages(ResourceIds.id.decode_failed);
    }
}
