/*
 * Static geometry helpers for two-finger gestures and sticker hit tests. midpoint, distance and
 * angle read pointers 0 and 1 of a MotionEvent, so callers must have at least two pointers down.
 * containsPoint tests a point against a four-cornered shape. fitSize scales a source size so that
 * it fills given bounds.
 */
package com.baidu.tieba.story.preview.sticker.geometry;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchGeometry {
    public static PointF midpoint(MotionEvent event) {
        if (event == null) {
            return null;
        }
        PointF pointF = new PointF();
        pointF.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
        return pointF;
    }

    public static float distance(MotionEvent event) {
        if (event == null) {
            return 0.0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Returns degrees from atan2 of the vector running from pointer 1 to pointer 0. For example,
     * pointer 0 at (10,10) and pointer 1 at (0,0) gives 45.
     */
    public static float angle(MotionEvent event) {
        if (event == null) {
            return 0.0f;
        }
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
    }

    /**
     * Corners arrive as x0,y0,x1,y1,x2,y2,x3,y3, and the sides are walked as 0-1, 1-3, 3-2, 2-0.
     * The point passes when its distance from each side's line is no more than the length of the
     * adjacent side. For the square (0,0),(10,0),(0,10),(10,10), the point (5,5) is 5 from every
     * side and passes. The point (15,5) is 15 from side 2-0, which is more than 10, so it fails.
     */
    public static boolean containsPoint(float[] points, float x, float y) {
        // An array that is null or does not hold exactly eight coordinates counts as no hit.
        if (points == null || points.length != 8) {
            return false;
        }
        float x0 = points[0];
        float y0 = points[1];
        float x1 = points[2];
        float y1 = points[3];
        float x2 = points[4];
        float y2 = points[5];
        float x3 = points[6];
        float y3 = points[7];
        float l01 = pointDistance(x0, y0, x1, y1);

        float s01 = triangleArea(x0, y0, x1, y1, x, y);
        float l13 = pointDistance(x1, y1, x3, y3);
        float s13 = triangleArea(x1, y1, x3, y3, x, y);
        float s32 = triangleArea(x3, y3, x2, y2, x, y);
        float s20 = triangleArea(x2, y2, x0, y0, x, y);

        // A zero-length side 0-1 or 1-3 makes every point miss.
        if (l01 > 0.0f && l13 > 0.0f && s01 <= l13 && s32 <= l13 && s13 <= l01 && s20 <= l01) {
            return true;
        }
        return false;
    }

    // Height of the triangle over the side (ax, ay)-(bx, by), i.e. the distance of (cx, cy) from that line.
    private static float triangleArea(float ax, float ay, float bx, float by, float cx, float cy) {
        float a = pointDistance(ax, ay, bx, by);
        float b = pointDistance(ax, ay, cx, cy);
        float c = pointDistance(bx, by, cx, cy);
        // If the base has no length, the result falls back to the plain distance from that single
        // point.
        if (a == 0.0f) {
            return b;
        }
        // A point lying on either base endpoint has height 0.
        if (b == 0.0f || c == 0.0f) {
            return 0.0f;
        }
        // Heron's formula with semi-perimeter l gives the area, and twice the area over base a
        // gives the height. For base (0,0)-(10,0) and point (5,5): l is about 12.07, the product
        // is about 625, sqrt gives 25, and 50/10 gives 5.
        float l = (a + b + c) / 2.0f;
        return ((float) Math.sqrt((double) ((l - b) * ((l - a) * l) * (l - c))) * 2.0f) / a;
    }

    private static float pointDistance(float ax, float ay, float bx, float by) {
        return (float) Math.sqrt(Math.pow((double) (ax - bx), 2.0d) + Math.pow((double) (ay - by), 2.0d));
    }

    // Scales the source so that it covers the bounds, keeping its aspect ratio.
    public static float[] fitSize(float sourceWidth, float sourceHeight, float bound_w, float bound_h) {
        float new_width = bound_w;
        float new_height = bound_h;
        float[] size = new float[]{bound_w, bound_h};
        // Equal sizes, or any zero dimension, return the bounds unchanged. A zero check also keeps
        // the divisions below from dividing by zero.
        if (!(sourceWidth == bound_w && sourceHeight == bound_h)) {
            if (!(sourceHeight == 0.0f || sourceWidth == 0.0f || bound_h == 0.0f || bound_w == 0.0f)) {
                // Example: a 100x50 source in 200x200 bounds. Matching the width gives
                // scaledHeight 100, which is below 200, so the width grows by 2 to 400 and the
                // result is 400x200.
                float scaledHeight = bound_w / sourceWidth * sourceHeight;
                if (scaledHeight < bound_h) {
                    new_width *= bound_h / scaledHeight;
                } else {
                    new_height = scaledHeight;
                }
                size[0] = new_width;
                size[1] = new_height;
            }
        }
        return size;
    }
}
