/*
 * Reads and writes picture files on external storage, in two places: named files in the app's own
 * external files folder, optionally in a subfolder, and saved pictures in a subfolder of the
 * shared public pictures directory. getFile builds the paths that readImage and saveBitmap use and
 * creates the folders first, so a write never fails for a missing parent. saveImageFile checks the
 * storage state before it writes. Failures come back as false, null or negative codes, except in
 * saveBitmap, which passes write errors on to its caller.
 */
package com.baidu.tbadk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps on the external storage (the SD card), in its own folder there; a null
 * folder name means that folder itself.
 */
public class FileHelper {
    /**
     * True only for a read-write mount; a read-only mount reports a different state, so it gives
     * false.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File getFile(String dir, String name) {
        // Passing null asks for the root of the app's own external files folder rather than a
        // typed subfolder.
        File root = TbadkCoreApplication.getInst().getExternalFilesDir(null);
        File folder = dir == null ? root : new File(root, dir);
        // The result of mkdirs is ignored because it is also false when the folder already exists.
        folder.mkdirs();
        return new File(folder, name);
    }

    /** Where pictures and videos the user saves go: the pictures folder's tieba folder, with a slash. */
    public static String getSaveDirPath() {
        // The public pictures directory is shared with other apps, so saved pictures stay visible
        // outside this app.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tieba");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /** Copies the file; false when that fails. */
    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            // REPLACE_EXISTING lets the copy overwrite an existing destination; without it that
            // case would throw and the method would return false.
            java.nio.file.Files.copy(new File(srcPath).toPath(), new File(dstPath).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture saved under the name, or null when there is none. */
    public static Bitmap readImage(String dir, String name) {
        // BitmapFactory.decodeFile gives null both for a missing file and for one it cannot
        // decode.
        return BitmapFactory.decodeFile(getFile(dir, name).getPath());
    }

    /** Saves the picture as PNG under the name. */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(getFile(dir, name))) {
            // PNG is lossless, so the quality figure of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Saves the picture's bytes to the phone's pictures folder, named after its URL: 0 when saved,
     * -2 when the external storage is not there, -1 when writing failed.
     */
    public static int saveImageFile(String url, byte[] data, Context context) {
        if (!isSdCardMounted()) {
            return -2;
        }
        File folder = new File(getSaveDirPath());
        if (folder == null || data == null) {
            return -1;
        }
        folder.mkdirs();
        // The mask clears the sign bit so the name never starts with a minus, e.g. a hash of -5
        // becomes 2147483643. The same URL always maps to the same file, so saving it again
        // overwrites that file; with no URL the current time is used instead.
        String name = url == null ? String.valueOf(System.currentTimeMillis()) : String.valueOf(url.hashCode() & 0x7fffffff);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            out.write(data);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** What to tell the user when the external storage is not there. */
    public static String getSdErrorString() {
        return TbadkCoreApplication.getInst().getString(com.baidu.tieba.R.string.sd_card_error);
    }
}
