package com.baidu.tieba.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tieba.R;
import com.baidu.tieba.barcode.camera.CameraManager;

/**
 * Drawn over the camera preview: a dimmed screen with a clear square in the middle to hold the
 * code in, and, while scanning with the camera open, a line sweeping down the square.
 */
public final class ViewfinderView extends View {
    /**
     * 40 ms is 25 redraws a second; at 4 px a step the line moves about 100 px a second.
     */
    private static final long ANIMATION_DELAY = 40L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private CameraManager cameraManager;
    private boolean scanning = true;
    private boolean paused;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Setting a manager ends a pause or a destroy, so the sweep can resume.
        this.paused = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is 5/8 of the shorter side. On 1080x1920, side 675 gives a frame of left 202,
        // top 622, right 877, bottom 1297.
        int side = Math.min(width, height) * 5 / 8;
        this.frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        this.paint.setColor(getResources().getColor(R.color.viewfinder_mask, null));
        // These four rectangles dim everything outside the frame and leave the frame clear.
        canvas.drawRect(0, 0, width, this.frame.top, this.paint);
        canvas.drawRect(0, this.frame.top, this.frame.left, this.frame.bottom, this.paint);
        canvas.drawRect(this.frame.right, this.frame.top, width, this.frame.bottom, this.paint);
        canvas.drawRect(0, this.frame.bottom, width, height, this.paint);
        if (this.scanning && !this.paused && this.cameraManager != null && this.cameraManager.isOpen()) {
            this.paint.setColor(getResources().getColor(R.color.viewfinder_laser, null));
            // The offset wraps at the square's side. Math.max(1, side) avoids a modulo by zero on
            // a zero-size view.
            this.laserOffset = (this.laserOffset + 4) % Math.max(1, side);
            int y = this.frame.top + this.laserOffset;
            canvas.drawRect(this.frame.left, y - 1, this.frame.right, y + 1, this.paint);
            // Only the frame area is redrawn. A redraw is posted only while the sweep runs, so
            // stopping ends the reposts.
            postInvalidateDelayed(ANIMATION_DELAY, this.frame.left, this.frame.top, this.frame.right, this.frame.bottom);
        }
    }

    /** Stops the sweep until a camera manager is set again. */
    public void pause() {
        this.paused = true;
    }

    public void destroy() {
        this.paused = true;
        this.cameraManager = null;
    }

    /** Shows the plain viewfinder again (no frame of the last result is kept over it). */
    public void clearResultBitmap() {
        invalidate();
    }

    public void stopScanning() {
        this.scanning = false;
        invalidate();
    }

    public void startScanning() {
        this.scanning = true;
        invalidate();
    }
}
