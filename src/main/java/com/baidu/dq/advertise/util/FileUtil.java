/*
 * Storage helpers: the external storage root path, and deletes that take a path or a File and do
 * nothing when it is null or no file exists there.
 */
package com.baidu.dq.advertise.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    /** The external storage root, where downloads are kept. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
