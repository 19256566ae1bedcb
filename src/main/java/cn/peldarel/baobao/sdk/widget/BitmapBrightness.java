/*
 * Samples a fixed 10 x 10 grid with integer arithmetic only, and returns -1 instead of a
 * brightness when there is no picture.
 */
package cn.peldarel.baobao.sdk.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The mean brightness (0..255) of a picture, from a grid of sample points.
 */
public class BitmapBrightness {
    public static int getBrightness(Bitmap bitmap) {
        // -1 lies outside the 0..255 range of real results, so callers can tell that no picture
        // was measured.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return -1;
        }
        long sum = 0;
        int count = 0;
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                // On a 200-wide bitmap the sampled columns are 0, 20, …, 180, so the last column
                // is never read; a bitmap under 10 px reads some pixels twice.
                int c = bitmap.getPixel(x * bitmap.getWidth() / 10, y * bitmap.getHeight() / 10);
                // Luma weights 0.299, 0.587 and 0.114 scaled by 1000: pure red (255, 0, 0) gives
                // 76245 / 1000 = 76.
                sum += (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                count++;
            }
        }
        // count is 100 here, since both loops always run ten times.
        return (int) (sum / count);
    }
}
