/*
 * Holds the shared download location.
 */
package com.baidu.dq.advertise.downloader;

import android.os.Environment;

public interface DownloadConstants {

    /**
     * Evaluated once at class load; the trailing slash lets file names be appended directly.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
}
