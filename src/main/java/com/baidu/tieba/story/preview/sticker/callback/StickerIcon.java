/*
 * Draws a resource bitmap centred on a given point and keeps the drawn rectangle as its touch
 * area, so containsTouch tests the first pointer of a MotionEvent against where the icon was last
 * painted. Nothing is drawn until setResBitmap has loaded a bitmap.
 */
package com.baidu.tieba.story.preview.sticker.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.baidu.tbadk.core.util.BitmapHelper;

public class StickerIcon {
    private Bitmap mResBitmap;
    private Rect mHitRect;
    private Context mContext;

    public StickerIcon(Context context) {
        mContext = context;
        mHitRect = new Rect();
    }

    public void setResBitmap(int resid) {
        mResBitmap = BitmapHelper.getResBitmap(mContext, resid);
    }

    public void draw(Canvas canvas, float textX, float textY) {
        if (mResBitmap != null) {
            // Half sizes use integer division: a 41 px wide icon at x 100 spans 80 to 120, so it
            // is drawn 40 px wide.
            mHitRect.left = (int) (textX - mResBitmap.getWidth() / 2);
            mHitRect.right = (int) (textX + mResBitmap.getWidth() / 2);
            mHitRect.top = (int) (textY - mResBitmap.getHeight() / 2);
            mHitRect.bottom = (int) (textY + mResBitmap.getHeight() / 2);
            canvas.drawBitmap(mResBitmap, null, mHitRect, null);
        }
    }

    public boolean containsTouch(MotionEvent event) {
        boolean hit = false;
        if (event != null) {
            int x1 = mHitRect.left;
            int x2 = mHitRect.right;
            int y1 = mHitRect.top;
            int y2 = mHitRect.bottom;
            // Edges count as hits, and only pointer 0 is checked, so a second finger over the icon
            // does not register.
            hit = event.getX(0) >= x1 && event.getX(0) <= x2 && event.getY(0) >= y1 && event.getY(0) <= y2;
        }
        return hit;
    }
}
