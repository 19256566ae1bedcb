package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Files at absolute paths. */
public class LocalFileUtil {
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // An existing directory counts as success, since mkdirs alone returns false when the
        // directory is already there.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Saves the picture (PNG for a .png name, else JPEG) and returns its path, or null when that fails. */
    public static String saveBitmap(String dir, String name, Bitmap bitmap, int quality) {
        if (bitmap == null || !makeDirs(dir)) {
            return null;
        }
        File file = new File(dir, name);
        // The check is case-sensitive, so "a.PNG" is saved as JPEG. Quality (0 to 100) counts only
        // for JPEG.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
