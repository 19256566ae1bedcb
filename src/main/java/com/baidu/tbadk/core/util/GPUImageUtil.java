/*
 * YUVtoARBG walks the frame row by row. It reads the luma plane and the interleaved chroma plane
 * after it, and writes one opaque ARGB pixel per luma sample into out.
 */
package com.baidu.tbadk.core.util;

/** Converts camera frames. */
public class GPUImageUtil {
    /** Turns an NV21 frame (the camera's preview format) of the given size into ARGB pixels. */
    public static void YUVtoARBG(byte[] yuv, int width, int height, int[] out) {
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            // Chroma rows follow the luma plane, and each pair of luma rows shares one, so row j
            // reads chroma row j/2.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((0xff & yuv[j * width + i]) - 16, 0);
                // Each V,U pair serves two neighbouring pixels; the bound check stops reads past
                // the end of the array.
                if ((i & 1) == 0 && uvp + 1 < yuv.length) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Channels are fixed point with 10 fraction bits, clamped to 18 bits, and the
                // shifts keep the top 8. For y = 219 and u = v = 0, 1192 * 219 = 261048, giving
                // 254.
                out[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}
