// Stand-in for the live stream SDK's camera capture, which films the host for the stream. This
// stand-in opens the device's first camera (android.hardware.Camera) and holds it while the host
// publishes; it takes no pictures.
package com.baidu.livestream;

import android.hardware.Camera;

public class LiveCamera {
    private Camera camera;

    /** Opens the camera; false when the device has none or it is in use. */
    public boolean open() {
        if (this.camera != null) {
            return true;
        }
        try {
            this.camera = Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
        } catch (RuntimeException e) {
            this.camera = null;
        }
        return this.camera != null;
    }

    public void release() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }
}
