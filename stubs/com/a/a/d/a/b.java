package com.a.a.d.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Stand-in for the vendor 360° player's bitmap renderer (obfuscated com.a.a.d.a.b): draws the
 * panorama picture (b) flat over the player's view, now or once its surface is there.
 */
public class b implements TextureView.SurfaceTextureListener {
    private final TextureView view;
    private Bitmap bitmap;

    public b(TextureView view) {
        this.view = view;
        if (view != null) {
            view.setSurfaceTextureListener(this);
        }
    }

    public void b(Bitmap bitmap) {
        this.bitmap = bitmap;
        draw();
    }

    private void draw() {
        if (this.view == null || this.bitmap == null || !this.view.isAvailable()) {
            return;
        }
        Canvas canvas = this.view.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            this.view.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        draw();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        draw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
