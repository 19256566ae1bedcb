package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.tbadk.TbConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves pictures under the app's folder of the external storage. */
public class ImageSaver {
    /** Writes the bitmap as a JPEG of the given quality to <temp dir>/<dir>/<name>; false when that fails. */
    public static boolean saveImage(String dir, String name, Bitmap bitmap, int quality) {
        File folder = new File(Environment.getExternalStorageDirectory(), TbConfig.getTempDirName() + "/" + dir);
        // An existing folder is used as it is; false comes only when a missing folder can't be
        // made.
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // compress's own result is returned; quality is the 0..100 that Bitmap.compress takes.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
