/*
 * A view that shows one movable sticker bitmap and edits its transform matrix from touch input.
 * One finger drags the sticker and a second finger scales and rotates it about the pinch midpoint.
 * Each gesture starts from a snapshot of the matrix taken when a finger goes down. In edit mode,
 * onDraw outlines the transformed corners and draws a delete icon at the second corner. Taps,
 * double taps, delete-icon presses and gesture ends are reported to the StickerActionListener, if
 * one is set.
 */
package com.baidu.tieba.story.preview.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.preview.sticker.StickerImage;
import com.baidu.tieba.story.preview.sticker.callback.StickerActionListener;
import com.baidu.tieba.story.preview.sticker.callback.StickerIcon;
import com.baidu.tieba.story.preview.sticker.geometry.BitmapUtil;
import com.baidu.tieba.story.preview.sticker.geometry.TouchGeometry;

public class StickerImageView extends ImageView {
    private Context mContext;
    private StickerActionListener actionListener;
    private StickerImage sticker;
    private StickerIcon deleteButton;
    private Paint mPaint;
    /**
     * Gesture mode: 0 when idle or after a finger lifts, 1 for a one-finger drag set on
     * ACTION_DOWN, 2 for a pinch set on ACTION_POINTER_DOWN.
     */
    private int mode;
    private float oldDistance;
    private float oldAngle;
    /**
     * Snapshot of the sticker matrix when the gesture began; every move rebuilds from it, so scale
     * and rotation are not applied again on each event.
     */
    private Matrix savedMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private PointF midPoint = new PointF();
    /**
     * Stays true only while the pointer has not moved since ACTION_DOWN, so a true value on
     * ACTION_UP marks a tap.
     */
    private boolean isSelected = true;
    private boolean isEdit = false;
    /**
     * Time of the last press on the sticker, compared with the next press to detect a double tap.
     */
    private long lastTapTime = 0;
    private float downX;
    private float downY;

    public void setmOnStickerActionListener(StickerActionListener listener) {
        this.actionListener = listener;
    }

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The view draws with its own sticker matrix, so ScaleType.MATRIX stops ImageView from fitting
     * or centring anything itself.
     */
    private void init(Context context) {
        mContext = context;
        setScaleType(ScaleType.MATRIX);
        deleteButton = new StickerIcon(context);
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(DisplayUtils.getDimens(context, AppResources.ResDimen.ds4));
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Centres the sticker by translating half the free space on each axis; a 1080-wide
            // view with a 400-wide sticker moves it right by 340. This needs a sticker to be set
            // before the first layout.
            sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2,
                    (getHeight() - sticker.getHeight()) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the sticker and its edit frame are painted.
        if (sticker != null) {
            sticker.draw(canvas);
            float[] cdots = BitmapUtil.mapCorners(sticker.getBitmap(), sticker.getMatrix());
            float c1x = cdots[0];
            float c1y = cdots[1];
            float c2x = cdots[2];
            float c2y = cdots[3];
            float c3x = cdots[4];
            float c3y = cdots[5];
            float c4x = cdots[6];
            float c4y = cdots[7];
            if (isEdit) {
                // The outline runs c1, c2, c4, c3 and back to c1, which closes the quadrilateral
                // through the mapped corners.
                canvas.drawLine(c1x, c1y, c2x, c2y, mPaint);
                canvas.drawLine(c2x, c2y, c4x, c4y, mPaint);
                canvas.drawLine(c4x, c4y, c3x, c3y, mPaint);
                canvas.drawLine(c3x, c3y, c1x, c1y, mPaint);
                canvas.drawPoint(c1x, c1y, mPaint);
                canvas.drawPoint(c2x, c2y, mPaint);
                canvas.drawPoint(c3x, c3y, mPaint);
                canvas.drawPoint(c4x, c4y, mPaint);
                // The delete icon is anchored at corner c2; containsTouch on ACTION_DOWN tests
                // against the icon drawn here.
                deleteButton.draw(canvas, c2x, c2y);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        switch (MotionEventCompat.getActionMasked(event)) {
            // 单点
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (sticker == null) {
                    // Returning false from ACTION_DOWN tells Android not to send the rest of this
                    // gesture to the view.
                    handled = false;
                } else if (isEdit && deleteButton.containsTouch(event)) {
                    isSelected = false;
                    handled = true;
                    if (actionListener != null) {
                        actionListener.onStickerCleared();
                    }
                } else if (isStickerHit(sticker, event)) {
                    handled = true;
                    isSelected = true;
                    // 300ms 内再次按下视为双击
                    if (System.currentTimeMillis() - lastTapTime <= 300) {
                        if (actionListener != null) {
                            actionListener.onStickerMoved(this);
                            isSelected = false;
                        }
                    }
                    lastTapTime = System.currentTimeMillis();
                    mode = 1;
                    savedMatrix.set(sticker.getMatrix());
                } else {
                    isSelected = false;
                    // A press outside the sticker is not consumed, so touches can reach views
                    // underneath.
                    handled = false;
                    if (actionListener != null) {
                        actionListener.onStickerSelected(this, isSelected);
                        invalidate();
                    }
                }
                break;
            // 多点
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                oldDistance = TouchGeometry.distance(event);
                oldAngle = TouchGeometry.angle(event);
                midPoint = TouchGeometry.midpoint(event);
                // Re-snapshots the matrix so the pinch starts from wherever the drag left the
                // sticker.
                savedMatrix.set(sticker.getMatrix());
                break;
            case MotionEvent.ACTION_MOVE:
                // Any movement away from the exact down coordinates clears selection, so ACTION_UP
                // no longer treats the gesture as a tap.
                if (isSelected && event.getX() == downX && event.getY() == downY) {
                } else {
                    isSelected = false;
                }
                if (mode == 2) {
                    tempMatrix.set(savedMatrix);
                    float newDistance = TouchGeometry.distance(event);
                    // The scale is the ratio of finger spans; fingers going from 200 px apart to
                    // 300 px give 1.5, applied about the starting midpoint.
                    float scale = newDistance / oldDistance;
                    float newAngle = TouchGeometry.angle(event);
                    float degrees = newAngle - oldAngle;
                    PointF newMidPoint = TouchGeometry.midpoint(event);
                    tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    tempMatrix.postRotate(degrees, midPoint.x, midPoint.y);
                    // Moving the whole pinch translates by how far the midpoint has shifted since
                    // the second finger went down.
                    tempMatrix.postTranslate(newMidPoint.x - midPoint.x, newMidPoint.y - midPoint.y);
                    sticker.getMatrix().set(tempMatrix);
                    handled = true;
                } else if (mode == 1) {
                    // The drag offset is the total from the down point, not a per-event delta,
                    // because it is added to the saved matrix.
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    tempMatrix.set(savedMatrix);
                    tempMatrix.postTranslate(dx, dy);
                    sticker.getMatrix().set(tempMatrix);
                    handled = true;
                }
                if (!isSelected) {
                    invalidate();
                }
                break;
            // 多点结束
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                handled = true;
                // Resetting the mode on ACTION_POINTER_UP ends the gesture, so further moves do
                // nothing until a finger goes down again.
                mode = 0;
                midPoint = null;
                if (actionListener != null) {
                    // isSelected is still true only for a press on the sticker with no movement
                    // and no double tap; that case is reported through onStickerDeleted.
                    if (isSelected) {
                        actionListener.onStickerDeleted(this);
                    }
                    if (isEdit) {
                        // In edit mode the sticker is always reported as unselected when the
                        // finger lifts.
                        isSelected = false;
                    }
                    actionListener.onStickerSelected(this, isSelected);
                    invalidate();
                }
                break;
            default:
                break;
        }
        return handled;
    }

    private boolean isStickerHit(StickerImage mSticker, MotionEvent event) {
        // Tests the touch against the mapped corner polygon, so the hit area follows the sticker's
        // rotation and scale.
        float[] dots = BitmapUtil.mapCorners(mSticker.getBitmap(), mSticker.getMatrix());
        return TouchGeometry.containsPoint(dots, event.getX(), event.getY());
    }

    @Override
    public void setImageResource(int resId) {
        // Replaces the sticker with a fresh StickerImage rather than setting an ImageView
        // drawable; onDraw paints only this object.
        sticker = new StickerImage(BitmapHelper.getResBitmap(mContext, resId));

    }

    public StickerImage getmSticker() {
        return sticker;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        sticker = new StickerImage(bm);
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    public boolean isEditMode() {
        return isEdit;
    }

    public void setRemoveRes(int resID) {
        deleteButton.setResBitmap(resID);
    }

    public void replaceBitmap(Bitmap bitmap) {
        if (sticker != null) {
            // Recycles the old bitmap before swapping, so callers must not use it afterwards. The
            // same StickerImage and its matrix are kept, so position, scale and rotation stay.
            sticker.getBitmap().recycle();
            sticker.setBitmap(bitmap);
            invalidate();
        }
    }

}
