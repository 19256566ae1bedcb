package com.baidu.tieba.barcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera while the scanner shows: opened on a preview surface, previewing, and handing
 * single preview frames to a decoder.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Every method is synchronized, so camera and previewing are seen consistently from any
     * thread.
     */
    public synchronized boolean isOpen() {
        return this.camera != null;
    }

    /** Opens the back camera onto the surface; IOException when the device has none. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            // Camera.open returns null when there is no back-facing camera.
            this.camera = Camera.open();
            if (this.camera == null) {
                throw new IOException("no back camera");
            }
        }
        // The surface is set on every call, so opening again with the camera already open only
        // swaps the holder.
        this.camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (this.camera != null) {
            // Stopping first resets previewing and clears any pending frame callback before
            // release.
            stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    public synchronized void startPreview() {
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (this.camera != null && this.previewing) {
            // Clearing the one-shot callback means no requested frame is delivered after the stop.
            this.camera.setOneShotPreviewCallback(null);
            this.camera.stopPreview();
            this.previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message `what`: arg1 and arg2 are its width
     * and height, obj its bytes (NV21).
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (this.camera != null && this.previewing) {
            // A one-shot callback gives one frame per request, so the decoder must ask again for
            // each frame.
            this.camera.setOneShotPreviewCallback((data, camera) -> {
                // The size is read when the frame arrives, matching the data it comes with.
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }
}
