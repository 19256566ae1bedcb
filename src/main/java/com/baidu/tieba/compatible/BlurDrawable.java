package com.baidu.tieba.compatible;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a picture: shrinks it by a factor, then box-blurs it with a radius. */
public class BlurDrawable {
    private final Context context;
    private int radius;
    private int downSample;
    private Bitmap source;
    private Bitmap blurred;

    public BlurDrawable(Context context) {
        this.context = context;
    }

    public void init(int radius, int downSample, Bitmap source) {
        this.radius = radius;
        // Clamped to 1 or more, so the divisions in drawBlur never divide by zero.
        this.downSample = Math.max(downSample, 1);
        this.source = source;
    }

    /** Blurs the picture given to init; false when there is none. */
    public boolean drawBlur() {
        if (this.source == null || this.source.isRecycled()) {
            return false;
        }
        // Each side stays at least 1 pixel. For example, a 100×3 picture with downSample 4 becomes
        // 25×1, because 3 / 4 rounds to 0.
        int w = Math.max(this.source.getWidth() / this.downSample, 1);
        int h = Math.max(this.source.getHeight() / this.downSample, 1);
        Bitmap small = Bitmap.createScaledBitmap(this.source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Separable blur. This pass runs along rows (length w, step 1, h rows w apart) into temp,
        // and the next runs along columns (length h, step w, w columns 1 apart) back into pixels.
        boxBlur(pixels, temp, w, h, 1, w);
        boxBlur(temp, pixels, h, w, w, 1);
        // The result stays at the shrunk w×h size.
        this.blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return true;
    }

    /** Averages each pixel with its radius neighbours along lines of length n (step apart), count lines (stride apart). */
    private void boxBlur(int[] in, int[] out, int n, int count, int step, int stride) {
        for (int line = 0; line < count; line++) {
            int base = line * stride;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, num = 0;
                // The window is clipped at the picture's edges, so edge pixels average fewer
                // neighbours and num counts how many were summed. Radius 0 copies each pixel.
                for (int k = Math.max(0, i - this.radius); k <= Math.min(n - 1, i + this.radius); k++) {
                    int c = in[base + k * step];
                    // Unsigned shift, so the alpha byte does not pick up the sign bit.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    num++;
                }
                // Integer division rounds down. For example, red values 10, 20 and 31 average to
                // 61 / 3 = 20.
                out[base + i * step] = (a / num) << 24 | (r / num) << 16 | (g / num) << 8 | (b / num);
            }
        }
    }

    public Bitmap getBlurredBitmap() {
        return this.blurred;
    }
}
