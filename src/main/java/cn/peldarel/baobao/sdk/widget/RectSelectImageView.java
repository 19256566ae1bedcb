package cn.peldarel.baobao.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The chosen picture, with the region of it that becomes the result: a square as wide as the view
 * (or as high, when that is less). While selecting, the region is outlined and a drag moves it.
 */
public class RectSelectImageView extends ImageView {
    private final Rect rect = new Rect();
    private final Paint paint = new Paint();
    private boolean selecting;
    private float lastY;

    public RectSelectImageView(Context context) {
        super(context);
    }

    public RectSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(3);
    }

    public void setIsSelecting(boolean selecting) {
        this.selecting = selecting;
        invalidate();
    }

    /** The region, in this view's coordinates. */
    public Rect getRect() {
        // An empty region is recomputed from the current size, so one asked for before layout is
        // set once the view has a size.
        if (this.rect.isEmpty()) {
            reInitBitmap();
        }
        return this.rect;
    }

    /** Puts the region back in the middle, for a new picture. */
    public void reInitBitmap() {
        // The side is the shorter dimension: a 1080 x 1500 view gives a 1080 square starting 210
        // px down.
        int side = Math.min(getWidth(), getHeight());
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        this.rect.set(left, top, left + side, top + side);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.selecting) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only vertical drags move the region.
            int dy = (int) (event.getY() - this.lastY);
            Rect r = getRect();
            // Clamped so the region stays inside the view: the top never goes above 0 and the
            // bottom never past the height.
            dy = Math.max(-r.top, Math.min(getHeight() - r.bottom, dy));
            r.offset(0, dy);
            invalidate();
        }
        // Updated on every event, so the first move after a touch-down is measured from the down
        // point.
        this.lastY = event.getY();
        // Always true while selecting, so the view keeps getting the later events of the gesture.
        return super.onTouchEvent(event) || true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.selecting) {
            canvas.drawRect(getRect(), this.paint);
        }
    }
}
